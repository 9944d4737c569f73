/*
 * Robolectric tests for the data-binding layer. The first inflates each listed layout through
 * DataBindingUtil and asserts that every public view or nested-binding field is non-null,
 * following includes recursively, and that each base binding's inflate returns its concrete
 * subclass. The second drives an InputViewModel's LiveData and checks the visibility of the form
 * sections. The third runs InputViewModel.save on an in-memory Room database and waits for the
 * result activity to be started in create mode.
 */
package app.binding

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import com.google.gson.Gson
import com.obmeria.qr.R
import com.obmeria.qr.activity.CreateOrScanResultActivity
import com.obmeria.qr.room.AppDatabase
import com.obmeria.qr.room.repository.CreateHistoryRepository
import com.obmeria.qr.viewmodel.InputViewModel
import entity.CreateHistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * Material widgets refuse to inflate without a MaterialComponents theme, so every inflation
     * goes through this wrapper.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    private val inflater = LayoutInflater.from(context)

    /** Every public view or included-binding field of the binding and its includes was found. */
    private fun assertAllFound(binding: ViewDataBinding) {
        // fields lists public fields, including inherited ones, so base-class views are covered as
        // well.
        for (field in binding.javaClass.fields) {
            if (View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type)) {
                val value = field.get(binding)
                assertNotNull("${binding.javaClass.simpleName}.${field.name}", value)
                // Nested bindings from include tags are checked the same way, at any depth.
                if (value is ViewDataBinding) assertAllFound(value)
            }
        }
    }

    @Test
    fun everyMappedLayoutInflatesIntoItsBindingWithAllViews() {
        val layouts = listOf(R.layout.activity_about, R.layout.activity_create_or_scan_result,
            R.layout.activity_encrypted_scan_report, R.layout.activity_launch, R.layout.activity_more,
            R.layout.activity_web_view, R.layout.activity_webink, R.layout.ad_unified, R.layout.create_result,
            R.layout.dialog, R.layout.fragment_home, R.layout.fragment_mine,
            R.layout.fragment_scan_or_create_history_result, R.layout.input_content, R.layout.input_form,
            R.layout.item_fragment_history, R.layout.item_fragment_home, R.layout.item_more, R.layout.label_group,
            R.layout.scan_result, R.layout.toolbar)
        for (layout in layouts) {
            // A null result means the layout has no binding mapping; the assertion message names
            // the layout.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            assertNotNull(context.resources.getResourceEntryName(layout), binding)
            // Runs the binding expressions now, so one that throws fails this test.
            binding.executePendingBindings()
            assertAllFound(binding)
        }
        // Each base class's static inflate must return the concrete binding, not only the base
        // type.
        assertTrue(HomeBindingBase.inflate(inflater, null, false) is HomeBinding)
        assertTrue(OptionsListBindingBase.inflate(inflater, null, false) is AboutBinding)
        assertTrue(AbstractRecordListBinding.inflate(inflater, null, false) is RecordListBinding)
        // The one-argument inflate variant must still wire okButton to R.id.ok.
        assertEquals(R.id.ok, DialogBindingBase.inflate(inflater).okButton.id)
    }

    @Test
    fun inputViewModelLiveDataDrivesTheFormVisibility() {
        // The binding only observes LiveData through a started owner, so this owner is RESUMED
        // from the start; without it the later value changes would never reach the views.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        // activity_webink is inflated as the shared create-form binding.
        val binding = DataBindingUtil.inflate<BaseCreateFormBinding>(inflater, R.layout.activity_webink, null, false)
        val viewModel = InputViewModel()
        binding.lifecycleOwner = owner
        binding.setLinkViewModel(viewModel)
        binding.executePendingBindings()
        val content = binding.inputContentBinding
        // Before any LiveData is set, both the input container and the label group are hidden.
        assertEquals(View.GONE, content.inputContainer.visibility)
        assertEquals(View.GONE, binding.labelGroupBinding.root.visibility)

        viewModel.setShowInput(true)
        viewModel.setShowHint(true)
        // weblinkVisible is set directly, while the other two flags go through setters.
        viewModel.weblinkVisible.value = true
        // LiveData updates only schedule a rebind, so pending bindings are run before reading
        // visibility.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, content.inputContainer.visibility)
        assertEquals(View.VISIBLE, content.firstInput.visibility)
        // Only the first input shows and the second stays GONE.
        assertEquals(View.GONE, content.secondInput.visibility)
        assertEquals(View.VISIBLE, binding.labelGroupBinding.root.visibility)
        // The mecard section stays GONE after the three changes.
        assertEquals(View.GONE, binding.mecardBinding.root.visibility)
    }

    @Test
    fun saveStoresTheRowAndOpensTheResultInCreateMode() {
        // allowMainThreadQueries lets queryAll below run on the test thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        // A plain set-up Activity whose shadow records the Intent that save starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val entity = CreateHistoryEntity(0, "text", 2, "hello", 1000L, 1)
        InputViewModel().save(activity, entity, CreateHistoryRepository(db.createHistoryDao()))
        // save finishes asynchronously, so the main looper is pumped and polled every 5 ms for up
        // to 10 s until an activity start appears.
        val deadline = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(CreateOrScanResultActivity::class.java.name, started!!.component!!.className)
        // showType 0 is what the test takes as create mode; -1 as the default makes a missing
        // extra fail.
        assertEquals(0, started.getIntExtra("showType", -1))
        // The content extra must be the entity serialised with Gson.
        assertEquals(Gson().toJson(entity), started.getStringExtra("content"))
        // Exactly one row, with the saved content, must be in the table.
        assertEquals(listOf("hello"), db.createHistoryDao().queryAll().map { it.content })
        db.close()
    }
}
