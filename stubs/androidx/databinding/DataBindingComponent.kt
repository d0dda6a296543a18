// Stand-in for the androidx data-binding runtime (not served): the component handed to binding classes.
package androidx.databinding

interface DataBindingComponent
