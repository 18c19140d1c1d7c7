/*
 * Binds tvUserName, llLogin and llRegister to views found under the given root, and routes clicks
 * on both layouts to onViewClicked through debouncing listeners. The two clickable views are also
 * kept in fields so unbind can detach their listeners. unbind clears the activity's fields and
 * those listeners, and may run only once.
 */
package cn.lanrinix.kx.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class RegisterVerificationActivity_ViewBinding implements Unbinder {
    private RegisterVerificationActivity target;

    private View loginView;
    private View registerView;

    public RegisterVerificationActivity_ViewBinding(RegisterVerificationActivity target, View source) {
        this.target = target;

        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
        target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        // Kept so unbind can remove the listener after the target field has been nulled.
        loginView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onViewClicked'");
        target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterVerificationActivity target = this.target;
        // A second call throws, because target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvUserName = null;
        target.llLogin = null;
        target.llRegister = null;

        // Removing the listeners means the views no longer hold anonymous listeners that reference
        // the activity.
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
