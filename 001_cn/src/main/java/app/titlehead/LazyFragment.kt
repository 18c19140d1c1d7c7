/*
 * Holds back the subclass's loading until two events have both happened: the view has been created
 * and the fragment has resumed for the first time. After that, later resumes report onVisible and
 * every pause reports onInvisible. Subclasses build their view through createView, while the base
 * content hook returns null and the init hooks do nothing.
 */
package app.titlehead

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class LazyFragment : BaseTitleFragment() {

    private var loadStarted: Boolean = false
    private var firstResume: Boolean = true

    /**
     * The view always comes from the subclass's createView, not from createContentView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater, container, savedInstanceState)
    }

    /**
     * The first resume counts toward the lazy load and does not call onVisible. Only the resumes
     * after it call onVisible.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume){
            tryLazyLoad()
            firstResume = false
        } else {
            onVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause, including the first one.
        onInvisible()
    }

    // The lazy load runs on the second call: one from onViewCreated, one from the first onResume
    @Synchronized
    private fun tryLazyLoad(){
        // Because loadStarted is never reset, any later onViewCreated call also runs lazyLoad.
        if (loadStarted){
            lazyLoad()
        } else {
            loadStarted = true
        }
    }

    // 初始化视图，子类可能需要重写
    override fun initViews() {}

    override fun initData() {}

    /**
     * This returns null because onCreateView here never uses it.
     */
    override fun createContentView(inflater: LayoutInflater,
                                   container: ViewGroup?,
                                   savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tryLazyLoad()
    }

    protected abstract fun createView(inflater: LayoutInflater,
                                      container: ViewGroup?,
                                      savedInstanceState: Bundle?): View?

    protected abstract fun lazyLoad()

    protected abstract fun onVisible()

    protected abstract fun onInvisible()

}
