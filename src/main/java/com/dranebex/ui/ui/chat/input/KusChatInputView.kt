/*
 * Implements the chat input bar: it inflates its layout in init, and once initView supplies the
 * view model and lifecycle owner, it forwards typing, send taps and attachment choices to that
 * view model. Camera capture and file picking are launched through viewModel.startIntent or
 * viewModel.requestPermission with fixed request codes. The host has to route the matching results
 * back into onActivityResult and onRequestPermissionsResult, which call attachDocument. LiveData
 * observers then drive the hint text, the send button state and the thumbnail strip. initView has
 * to run before any other call, because viewModel and adapter are lateinit.
 */
package com.dranebex.ui.ui.chat.input

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dranebex.core.exception.KusFileNotSupportedException
import com.dranebex.core.exception.KusFileTooLargeException
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusChatInputBarLayoutBinding
import com.dranebex.ui.model.KusThumbnailFile
import com.dranebex.ui.ui.chat.KusChatViewModel
import com.dranebex.ui.utils.extensions.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import com.dranebex.ui.utils.extensions.show
import com.dranebex.ui.utils.extensions.showKeyboard
import com.dranebex.ui.utils.extensions.showSnackbar
import com.dranebex.ui.utils.helpers.KusFileUtil
import com.dranebex.ui.utils.helpers.KusPermission
import java.io.File

internal class KusChatInputView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Both lateinit fields are assigned only in initView or setupAdapter, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewLifecycleOwner: LifecycleOwner
    private lateinit var adapter: KusAdapter

    private lateinit var viewModel: KusChatViewModel
    /**
     * Holds the Uri the camera app writes to. It is set before launch because the 1122 result
     * branch attaches this Uri and ignores the returned Intent's data.
     */
    private var mCurrentPhotoPath: Uri? = null

    private var binding: KusChatInputBarLayoutBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout becomes this view's child, and binding.root is what
        // disableInputView and enableInputView hide and show.
        binding = KusChatInputBarLayoutBinding.inflate(inflater, this, true)
    }

    /**
     * Removal only updates the view model; the strip refreshes when the input attachments observer
     * receives the new list.
     */
    private val thumbnailClickListener = object : ThumbnailClickListener {
        override fun removeClicked(thumbnailFile: KusThumbnailFile) {
            viewModel.removeAttachment(thumbnailFile)
        }
    }

    /**
     * Attaches a picked or captured file only if it fits the remaining size budget. For example,
     * with a 10 MB limit and 7 MB already attached, max is 3 MB, so a 4 MB file gives -1 MB and
     * shows the remaining 3 MB instead.
     */
    private fun attachDocument(fileUri: Uri?) {
        fileUri ?: return

        try {
            // A null result quits silently; unsupported or oversized files are reported by the
            // catch blocks below.
            val thumbnailFile = KusFileUtil.getThumbnailFileDetails(context, fileUri) ?: return
            // A null list, meaning no attachments yet, leaves filesSize at 0.
            val currentFiles = viewModel.getInputAttachments().value
            var filesSize = 0L
            currentFiles?.forEach {
                filesSize += it.fileSize
            }

            val max = MAX_ATTACHMENT_SIZE - filesSize

            // A file exactly equal to the remaining budget gives 0 and is accepted.
            if (max - thumbnailFile.fileSize < 0) {
                return showSnackbar(
                    view = this,
                    msg = "${context.getString(R.string.kus_total_attachment_size_cannot_be_more_than)} ${Formatter.formatFileSize(context, max.toLong())}"
                )
            }

            viewModel.attachDocument(thumbnailFile)
        } catch (e: KusFileNotSupportedException) {
            showSnackbar(
                view = this,
                msg = context.getString(R.string.kus_file_type_not_suppoted)
            )
        } catch (e: KusFileTooLargeException) {
            showSnackbar(
                view = this,
                msg = context.getString(R.string.kus_attachment_size_cannot_be_more_than)
            )
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no activity able to capture images, nothing happens and no message is shown.
        takePictureIntent.resolveActivity(context.packageManager) ?: return

        // Any failure creating the target file is logged and reported, and the method then returns
        // at the null check.
        val photoFile: File? = try {
            KusFileUtil.createImageFile(context)
        } catch (exception: Exception) {
            KusLog.kusLogError("Error creating file for capturing photo")
            showSnackbar(this, resources.getString(R.string.kus_unable_to_open_camera))
            null
        }

        photoFile ?: return

        mCurrentPhotoPath = KusFileUtil.getUriFromFile(context, photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoPath)
        // 1122: result code of the camera capture intent
        viewModel.startIntent(KusStartIntent(takePictureIntent, 1122))
    }

    private fun openCamera() {
        // Without permission this only requests it with code 1133; the granted branch in
        // onRequestPermissionsResult calls openCamera again, which then dispatches.
        if (KusPermission.isCameraPermissionAvailable(context).not()) {
            viewModel.requestPermission(
                KusRequestPermission(
                    permission = Manifest.permission.CAMERA,
                    requestCode = 1133
                )
            )
        } else {
            dispatchTakePictureIntent()
        }
    }

    /**
     * Accepts any MIME type; request code 1123 is the one onActivityResult treats as a document
     * pick.
     */
    private fun openDocumentPicker() {
        showFilePicker(
            permissionRequestCode = 1134,
            mimeType = "*/*",
            title = resources.getString(R.string.kus_attach_file),
            requestCode = 1123
        )
    }

    private fun setClickListeners() {
        binding.etTypeMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the trimmed text on every edit, so whitespace-only input arrives as an
                // empty string.
                viewModel.textChanged(s.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No-op
            }
        })

        // The IME send action calls sendClicked but does not clear the field, and returning true
        // consumes every editor action.
        binding.etTypeMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                viewModel.sendClicked()
            }

            true
        }

        binding.btnSendMessage.setOnClickListener {
            viewModel.sendClicked()
            // Clearing after sendClicked lets the view model read the text first; the clear then
            // fires afterTextChanged with an empty string.
            binding.etTypeMessage.text?.clear()
        }

        binding.ivAttachment.setOnClickListener {

            val items = arrayListOf<String>()

            // The camera option appears only when the manifest declares the camera permission; the
            // file option is always added.
            if (KusPermission.isCameraPermissionDeclared(context)) {
                items.add(resources.getString(R.string.kus_camera))
            }

            items.add(resources.getString(R.string.kus_attach_file))

            val builder = AlertDialog.Builder(context)
            builder.setItems(items.toTypedArray()) { _, which ->
                when (items[which]) {
                    resources.getString(R.string.kus_camera) -> {
                        openCamera()
                    }
                    resources.getString(R.string.kus_attach_file) -> {
                        openDocumentPicker()
                    }
                }
            }
            builder.setNegativeButton(R.string.kus_cancel, null)
            builder.create().show()
        }
    }

    private fun setupAdapter() {
        // Each item view handles one KusThumbnailFile subtype, so the adapter picks the view by
        // the model's class.
        adapter = KusAdapter.createInstance(
            KusImageThumbnailItemView(thumbnailClickListener),
            KusDocumentThumbnailItemView(thumbnailClickListener)
        )

        binding.rvThumbnailAttachment.adapter = adapter
    }

    private fun setupObservers(viewModel: KusChatViewModel, viewLifecycleOwner: LifecycleOwner) {

        viewModel.getChatAvailability().observe(viewLifecycleOwner, Observer {
            // Only KUS_OFFLINE switches to the leave-a-message hint; every other availability
            // value uses the normal hint.
            val hint = if (it == KusChatAvailability.KUS_OFFLINE) {
                resources.getString(R.string.kus_leave_a_message)
            } else {
                resources.getString(R.string.kus_type_a_message)
            }
            binding.etTypeMessage.hint = hint
        })

        viewModel.getSendButtonDisabled().observe(viewLifecycleOwner, Observer {
            // True means disabled; the button is also dimmed to half opacity.
            binding.btnSendMessage.isEnabled = it.not()
            binding.btnSendMessage.alpha = if (it) 0.5f else 1f
        })

        viewModel.getInputAttachments().observe(viewLifecycleOwner, Observer {
            // An empty list hides the strip instead of showing an empty list.
            if (it.isEmpty()) {
                binding.rvThumbnailAttachment.remove()
            } else {
                binding.rvThumbnailAttachment.show()
                // toMutableList hands the adapter a new list, so it can diff it against the
                // previous one.
                adapter.submitList(it.toMutableList<Any>())
                binding.rvThumbnailAttachment.scrollToPosition(it.size)
            }
        })

    }

    private fun showFilePicker(permissionRequestCode: Int, mimeType: String, title: String, requestCode: Int) {
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and the
        // chooser shows the given title.
        val getIntent = Intent().apply {
            type = mimeType
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        // Returns silently when no app can handle the pick.
        getIntent.resolveActivity(context.packageManager) ?: return
        val chooser = Intent.createChooser(getIntent, title)
        viewModel.startIntent(KusStartIntent(chooser, requestCode))
    }

    fun disableInputView() {
        binding.root.remove()
        // Also hides the soft keyboard so it does not stay open over the hidden bar.
        hideKeyboard()
    }

    fun enableInputView() {
        binding.root.show()
    }

    fun initView(viewModel: KusChatViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.viewLifecycleOwner = viewLifecycleOwner

        // Limits the message to 10240 characters.
        binding.etTypeMessage.filters = arrayOf(InputFilter.LengthFilter(10240))
        viewModel.getChatSettings().observe(viewLifecycleOwner, { result ->
            if (result.dataOrNull?.disableAttachments == true) {
                binding.ivAttachment.remove()
                binding.etTypeMessage.setPadding(resources.getDimensionPixelSize(R.dimen.kus_input_text_message_padding), 0, 0, 0)
            }
        })

        // The adapter must exist before setupObservers, because the attachments observer calls
        // adapter.submitList and LiveData may deliver its value as soon as observe is called.
        setupAdapter()
        showKeyboard()
        setupObservers(viewModel, viewLifecycleOwner)
        setClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled or failed results are ignored, and mCurrentPhotoPath keeps its old value.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // document picker
            1123 -> {
                // A missing Intent or Uri makes attachDocument return without a message.
                val uri = data?.data
                attachDocument(uri)
            }
            // camera capture
            1122 -> {
                attachDocument(mCurrentPhotoPath)
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // camera permission
            1133 -> {
                // grantResults can be empty if the request was interrupted, and that case counts
                // as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    showSnackbar(this, resources.getString(R.string.kus_camera_permission_denied))
                }
            }
            // storage permission
            1134 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant reopens the picker; this branch uses the same code that
                    // openDocumentPicker passes as permissionRequestCode.
                    openDocumentPicker()
                } else {
                    showSnackbar(this, resources.getString(R.string.kus_storage_permission_denied))
                }
            }
        }
    }

}
