/*
 * Base fragment that always inflates the one preshow layout through data binding and exposes the
 * binding to subclasses. Subclasses supply their setup in initViews.
 */
package app.preshow2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.talvelin.app.R

abstract class DataBindingFragment<VDB : ViewDataBinding> : Fragment() {
    lateinit var dataBinding: VDB
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation, so initViews must not read dataBinding, because it is still
        // uninitialized here and reading it would throw.
        initViews()
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_preshow_v2, container, false)
        return dataBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData used in binding expressions follow this fragment's lifecycle.
        dataBinding.setLifecycleOwner(this)
    }
}
