package inflater;

/**
 * 换肤时的视图填充器，交给皮肤管理器（skin.AdUtil.addInflater）；界面在 SkinChangeEvent 时自己重设颜色和图片
 */
public class ViewInflater {
}
