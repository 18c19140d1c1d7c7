package contract;

/**
 * 登录的 presenter，交给登录界面（{@link ILoginView#setPresenter}）
 */
public interface ILoginPresenter {
}
