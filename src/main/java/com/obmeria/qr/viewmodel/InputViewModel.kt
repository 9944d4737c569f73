package com.obmeria.qr.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.obmeria.qr.activity.CreateOrScanResultActivity
import com.obmeria.qr.room.repository.CreateHistoryRepository
import entity.CreateHistoryEntity

/**
 * State of the create form (activity_webink and its includes input_content, input_form and
 * label_group): which inputs show, and the type, title and prefill the form was opened with.
 */
class InputViewModel : ViewModel() {
    var showType = 0
    var showTypeTitle = 0
    var inputContent = 0

    @JvmField val weblinkVisible = MutableLiveData(false)
    @JvmField val textVisible = MutableLiveData(false)
    @JvmField val mecartVisible = MutableLiveData(false)
    private val showInput = MutableLiveData(false)
    private val showHint = MutableLiveData(false)

    @JvmField val containerVisible: LiveData<Boolean> = showInput
    @JvmField val firstInputVisible: LiveData<Boolean> = showHint
    @JvmField val secondInputVisible: LiveData<Boolean> = textVisible
    @JvmField val scrollViewVisible: LiveData<Boolean> = mecartVisible
    @JvmField val online: LiveData<Boolean> = weblinkVisible

    fun setShowInput(show: Boolean) {
        showInput.value = show
    }

    fun setShowHint(show: Boolean) {
        showHint.value = show
    }

    /** Stores the row in the create history, then opens the result screen in create mode. */
    fun save(activity: Activity, entity: CreateHistoryEntity, repository: CreateHistoryRepository) {
        repository.insert(entity) {
            val intent = Intent(activity, CreateOrScanResultActivity::class.java)
            intent.putExtra("showType", 0)
            intent.putExtra("content", Gson().toJson(entity))
            activity.startActivity(intent)
        }
    }
}
