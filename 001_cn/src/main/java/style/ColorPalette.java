package style;

/**
 * 列表用的颜色
 */
public class ColorPalette {
    /**
     * 列表底部“加载更多”动画的颜色
     */
    public static final int FOOTER = 0xFF1E90FF;
}
