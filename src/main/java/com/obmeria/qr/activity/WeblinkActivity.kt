/*
 * Shows a form for making one kind of QR content, picked by the "showType" intent extra, and saves
 * what the user enters as a history record. onCreate sets the layout, copies three int extras into
 * a view model and binds it, then may show an ad. onResume sets up the toolbar, then branches on
 * showType to choose the visible input section, its title, hint and length limit, and binds a
 * toolbar click handler. That handler reads and checks the input, then passes a
 * CreateHistoryEntity and the injected repository to viewModel.save. Because this runs in
 * onResume, the setup repeats each time the activity returns to the front.
 */
package com.obmeria.qr.activity

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import app.util.ToastCache

import com.obmeria.qr.R
import com.obmeria.qr.ad.AdUtil
import com.obmeria.qr.enums.TypeEnum
import com.obmeria.qr.room.repository.CreateHistoryRepository

import app.binding.BaseCreateFormBinding

import entity.CreateHistoryEntity

import com.obmeria.qr.viewmodel.InputViewModel

import scanner.ui.WwwClickListener
import scanner.ui.HttpsClickListener
import scanner.ui.InjectableActivity
import scanner.ui.MultiClickListener
import scanner.ui.SuffixOrHomeClickListener

import ui2.AdConfig

import java.util.regex.Pattern

import javax.inject.Inject

/**
 * Holds the form state in viewModel and the layout in binding, and both must be ready before
 * onResume runs its branches.
 */
class WeblinkActivity : InjectableActivity() {

    companion object {
        /**
         * Passed as the second argument of the SuffixOrHomeClickListener bound to the com button
         * in the weblink branch.
         */
        const val defaultIndex: Int = 0
    }

    /**
     * Assigned in onCreate by setContentView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseCreateFormBinding

    /**
     * Built by reflection through the public no-argument constructor, and the two checked
     * reflection exceptions are wrapped in RuntimeException. Each activity object gets its own
     * instance, created on first access in onCreate. The intent values are therefore copied into
     * it again each time onCreate runs.
     */
    private val viewModel by lazy {
        try {
            InputViewModel::class.java.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of " + InputViewModel::class.java, e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of " + InputViewModel::class.java, e)
        }
    }

    /**
     * Read only inside the click handlers, at click time, so it only has to be set before the user
     * taps the toolbar.
     */
    @Inject
    lateinit var createHistoryRepository: CreateHistoryRepository

    /**
     * Always true for this activity.
     */
    override fun shouldShowAd() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // dark status bar icons
            window.decorView.run {
                // The current flags are read and OR-ed, so only the light-status-bar bit is added
                // and the other visibility flags stay as they are.
                val flags = systemUiVisibility
                if ((flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == 0) {
                    systemUiVisibility = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
        // Must come before any use of binding, since every later step reads views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webink)
        // A missing extra defaults to the weblink type, so the weblink form is shown.
        viewModel.showType = intent.getIntExtra("showType", TypeEnum.WEBLINK.typeId)
        // Zero means no title resource, which onResume checks before calling setTextFromRes.
        viewModel.showTypeTitle = intent.getIntExtra("showTypeTitle", 0)
        // Zero means no prefill. In the profile branch, a non-zero value is used as a string
        // resource id.
        viewModel.inputContent = intent.getIntExtra("inputContent", 0)
        binding.setLinkViewModel(viewModel)
        binding.lifecycleOwner = this
        // The ad is shown only when the "report" entry exists and its adSwitch is on; a missing
        // entry is skipped through ?.let.
        AdConfig.adLayers["report"]?.let {
            if (it.adSwitch) {
                AdUtil.showReportAd(this, null, binding.adUnified)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Run on each resume, so a title set from showTypeTitle replaces any title the layout
        // gave.
        binding.toolbar.run {
            setupToolbar(this)
            if (viewModel.showTypeTitle != 0) {
                setTextFromRes(this, viewModel.showTypeTitle)
            }
            rightText.visibility = View.VISIBLE
        }
        Log.d("TAG", viewModel.showType.toString())
        val type = viewModel.showType
        // Each branch sets its own section visible and binds its own click handler. A type that
        // matches no branch gets only the toolbar setup above and no save handler.
        if (type == TypeEnum.WEBLINK.typeId) {
            val sInputTitle = resources.getString(R.string.input_title_url)
            val sInputHint = resources.getString(R.string.input_hint_url_address)
            viewModel.setShowInput(true)
            viewModel.setShowHint(true)
            viewModel.weblinkVisible.value = true
            binding.inputContentBinding.run {
                inputTitle.setText(sInputTitle)
                firstInput.run {
                    hint = sInputHint
                    // Assigning filters replaces any filters from the layout, so the field takes
                    // at most 200 characters, whether typed or pasted.
                    filters = arrayOf(InputFilter.LengthFilter(200))
                }
            }
            binding.labelGroupBinding.run {
                // The label buttons are wired only in this branch, and each listener is given this
                // activity.
                httpButton.setOnClickListener(MultiClickListener(this@WeblinkActivity, 0))
                httpsButton.setOnClickListener(HttpsClickListener(this@WeblinkActivity))
                wwwButton.setOnClickListener(WwwClickListener(this@WeblinkActivity))
                comButton.setOnClickListener(
                    SuffixOrHomeClickListener(
                        this@WeblinkActivity,
                        defaultIndex
                    )
                )
            }
            binding.toolbar.run {
                // Trimming first means input of only spaces counts as empty and shows the tip
                // instead of saving.
                bindClick(this) {
                    val repository = createHistoryRepository
                    val inputContent = binding.inputContentBinding.firstInput.text.toString().trim()
                    if (inputContent.isNullOrEmpty()) {
                        showToast(R.string.tip_weblink)
                    } else {
                        // Saves the trimmed text with the current time in milliseconds under the
                        // weblink type name and id.
                        viewModel.save(
                            this@WeblinkActivity,
                            CreateHistoryEntity(
                                0, TypeEnum.WEBLINK.typeName, TypeEnum.WEBLINK.typeId,
                                inputContent, System.currentTimeMillis(), 1
                            ),
                            repository
                        )
                    }
                }
            }
        } else if (type == TypeEnum.TEXT.typeId) {
            // Plain text uses secondInput rather than firstInput, with an empty hint and no
            // setShowHint call.
            val sInputTitle = resources.getString(R.string.input_title_text)
            viewModel.setShowInput(true)
            viewModel.textVisible.value = true
            binding.inputContentBinding.run {
                inputTitle.setText(sInputTitle)
                secondInput.run {
                    hint = ""
                    filters = arrayOf(InputFilter.LengthFilter(200))
                }
            }
            binding.toolbar.run {
                bindClick(this) {
                    val repository = createHistoryRepository
                    val inputContent = binding.inputContentBinding.secondInput.text.toString().trim()
                    if (inputContent.isNullOrEmpty()) {
                        showToast(R.string.tip_text)
                    } else {
                        viewModel.save(
                            this@WeblinkActivity,
                            CreateHistoryEntity(
                                0, TypeEnum.TEXT.typeName, TypeEnum.TEXT.typeId,
                                inputContent, System.currentTimeMillis(), 1
                            ),
                            repository
                        )
                    }
                }
            }
        } else if (type == TypeEnum.MECART.typeId) {
            // No emptiness check here, so a save happens even when every field is blank.
            viewModel.mecartVisible.value = true
            binding.toolbar.run {
                bindClick(this) {
                    val repository = createHistoryRepository
                    // Builds eight lines, each "label:value" ending in a newline. For example, if
                    // only a first name "Ann" is typed, the first line is "<first-name label>:Ann"
                    // and the other seven lines end right after the colon.
                    val sBuilder = StringBuilder()
                    binding.mecardBinding.let {
                        sBuilder.append("${getString(R.string.input_hint_firstName)}:${it.firstNameInput.text.toString().trim()}\n")
                        sBuilder.append("${getString(R.string.input_hint_lastName)}:${it.lastNameInput.text.toString().trim()}\n")
                        sBuilder.append("${getString(R.string.input_hint_telephoneNumber)}:${it.telephoneInput.text.toString().trim()}\n")
                        sBuilder.append("${getString(R.string.input_hint_email)}:${it.emailInput.text.toString().trim()}\n")
                        sBuilder.append("${getString(R.string.input_hint_remark)}:${it.remarkInput.text.toString().trim()}\n")
                        sBuilder.append("${getString(R.string.input_hint_url)}:${it.urlInput.text.toString().trim()}\n")
                        sBuilder.append("${getString(R.string.input_hint_birthday)}:${it.birthdayInput.text.toString().trim()}\n")
                        sBuilder.append("${getString(R.string.input_hint_address)}:${it.addressInput.text.toString().trim()}\n")
                    }
                    viewModel.save(
                        this@WeblinkActivity,
                        CreateHistoryEntity(
                            0, TypeEnum.MECART.typeName, TypeEnum.MECART.typeId,
                            sBuilder.toString(), System.currentTimeMillis(), 1
                        ),
                        repository
                    )
                }
            }
        } else if (type == TypeEnum.EMAIL.typeId) {
            val sInputTitle = resources.getString(R.string.input_title_email)
            val sInputHint = resources.getString(R.string.input_hint_email)
            viewModel.setShowInput(true)
            viewModel.setShowHint(true)
            binding.inputContentBinding.run {
                inputTitle.setText(sInputTitle)
                firstInput.run {
                    hint = sInputHint
                    // Email input is capped at 50 characters, tighter than the 200 used by the
                    // other single-field forms.
                    filters = arrayOf(InputFilter.LengthFilter(50))
                }
            }
            binding.toolbar.run {
                bindClick(this) {
                    val repository = createHistoryRepository
                    val inputContent = binding.inputContentBinding.firstInput.text.toString().trim()
                    if (inputContent.isNullOrEmpty()) {
                        showToast(R.string.tip_email)
                    } else {
                        val pattern =
                            "[\\w!#\$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#\$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?"
                        // The pattern is compiled on each click. matches() requires the whole
                        // trimmed string to fit, not just a substring.
                        val matcher = Pattern.compile(pattern).matcher(inputContent)

                        // Only input that matches is saved; any other input shows the
                        // verify-failed tip.
                        if (matcher.matches()) {
                            viewModel.save(
                                this@WeblinkActivity,
                                CreateHistoryEntity(
                                    0, TypeEnum.EMAIL.typeName, TypeEnum.EMAIL.typeId,
                                    inputContent, System.currentTimeMillis(), 1
                                ),
                                repository
                            )
                        } else {
                            showToast(R.string.tip_verify_email_failed)
                        }
                    }
                }
            }
        } else if (type == TypeEnum.PHONE_NUMBER.typeId) {
            // Phone numbers get only the empty check on save, with no format check.
            val sInputTitle = resources.getString(R.string.input_title_phoneNumber)
            val sInputHint = resources.getString(R.string.input_hint__phone_number)
            viewModel.setShowInput(true)
            viewModel.setShowHint(true)
            binding.inputContentBinding.run {
                inputTitle.setText(sInputTitle)
                firstInput.run {
                    hint = sInputHint
                    filters = arrayOf(InputFilter.LengthFilter(200))
                }
            }
            binding.toolbar.run {
                bindClick(this) {
                    val repository = createHistoryRepository
                    val inputContent = binding.inputContentBinding.firstInput.text.toString().trim()
                    if (inputContent.isNullOrEmpty()) {
                        showToast(R.string.tip_phone_number)
                    } else {
                        viewModel.save(
                            this@WeblinkActivity,
                            CreateHistoryEntity(
                                0, TypeEnum.PHONE_NUMBER.typeName, TypeEnum.PHONE_NUMBER.typeId,
                                inputContent, System.currentTimeMillis(), 1
                            ),
                            repository
                        )
                    }
                }
            }
        } else if (type == TypeEnum.FACEBOOK_PROFILE.typeId || type == TypeEnum.TWITTER_PROFILE.typeId
            || type == TypeEnum.LINKEDLN_PROFILE.typeId || type == TypeEnum.YOUTUBE_VIDEO.typeId
        ) {
            // The four profile types share one URL field and hint. They differ only in the type
            // saved, and in the text prefilled from the inputContent resource id.
            val sInputTitle = resources.getString(R.string.input_title_url)
            val sInputHint = resources.getString(R.string.input_hint_url_address)
            viewModel.setShowInput(true)
            viewModel.setShowHint(true)
            binding.inputContentBinding.run {
                inputTitle.setText(sInputTitle)
                firstInput.run {
                    hint = sInputHint
                    filters = arrayOf(InputFilter.LengthFilter(200))
                    // prefill from the input binding's view model
                    if (viewModel?.inputContent != 0 && text.isEmpty()) {
                        // A non-zero value is read as a string resource id and shown as the
                        // starting text of an empty field, so typed text stays on return.
                        this.setText(this@WeblinkActivity.resources.getText(viewModel!!.inputContent))
                    }
                }
            }
            // showType is read again inside the handler to decide which profile type the record is
            // saved as.
            binding.toolbar.run {
                bindClick(this) {
                    val repository = createHistoryRepository
                    val inputContent = binding.inputContentBinding.firstInput.text.toString().trim()
                    if (inputContent.isNullOrEmpty()) {
                        showToast(R.string.tip_weblink)
                    } else {
                        // This branch is entered only for the four profile ids, so one of the
                        // first four cases is chosen; else gives the weblink type.
                        val typeEnum = when (viewModel.showType) {
                            TypeEnum.FACEBOOK_PROFILE.typeId -> {
                                TypeEnum.FACEBOOK_PROFILE
                            }
                            TypeEnum.TWITTER_PROFILE.typeId -> {
                                TypeEnum.TWITTER_PROFILE
                            }
                            TypeEnum.LINKEDLN_PROFILE.typeId -> {
                                TypeEnum.LINKEDLN_PROFILE
                            }
                            TypeEnum.YOUTUBE_VIDEO.typeId -> {
                                TypeEnum.YOUTUBE_VIDEO
                            }
                            else -> {
                                TypeEnum.WEBLINK
                            }
                        }
                        viewModel.save(
                            this@WeblinkActivity,
                            CreateHistoryEntity(
                                0, typeEnum.typeName, typeEnum.typeId,
                                inputContent, System.currentTimeMillis(), 1
                            ),
                            repository
                        )
                    }
                }
            }
        }
    }

    // reuses one cached toast instance
    private fun showToast(resId: Int) {
        // The first call creates the toast and caches it with the application as its context. Later
        // calls change its text and show the same instance, so fast repeated taps update one
        // message.
        val toast = ToastCache.toast
        if (toast == null) {
            ToastCache.toast = Toast.makeText(applicationContext, resources.getText(resId), Toast.LENGTH_SHORT)
        } else {
            toast.setText(resources.getText(resId))
        }
        // Not null here, since it was either already cached or assigned just above.
        ToastCache.toast!!.show()
    }

    /**
     * Only writes to firstInput, so in the text branch, which uses secondInput, the added text
     * lands in a hidden field.
     */
    fun appendText(addition: String) {
        binding.inputContentBinding.firstInput.run {
            setText(text.toString() + addition)
            // text is read after setText, so the cursor goes to the end of the new text, at 12 in
            // the example above.
            setSelection(text.length)
        }
    }

    /**
     * Only calls super, so nothing this activity holds is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
