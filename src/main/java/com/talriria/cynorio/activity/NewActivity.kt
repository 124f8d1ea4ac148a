/*
 * Runs a screen with a navigation bar and two hidden bottom sheets: one edits how the permission
 * indicator looks (style, size, position and theme colours), the other shows an info text with an
 * action button. Two LiveData streams from MainViewModel open the sheets. A style emission loads
 * the saved preferences into the activity fields and the three preview views, then expands the
 * style sheet. An id emission picks the info text and the button action, then expands the info
 * sheet. The size, position and theme clicks change the fields and previews at once, and Apply
 * writes the fields to PreferenceStore. Every lateinit field is set in onCreate, so nothing may
 * touch them before it runs.
 */
package com.talriria.cynorio.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R
import kotlinx.android.synthetic.main.activity_main.*
import cynorio.ColorChangedListener
import cynorio.DotsStyle
import cynorio.MainViewModel
import cynorio.PreferenceStore
import cynorio.ThemeColors
import app.analytics.EventTracker
import app.di.AppComponentImpl
import app.ui.list.ThemeAdapter
import com.talriria.cynorio.app.view.ViewSize
import com.talriria.cynorio.activity.SettingsClickListener

class NewActivity : AppCompatActivity(), ColorChangedListener {

    private lateinit var mainModel: MainViewModel
    private lateinit var navHost : NavHostFragment
    /**
     * Assigned in onCreate, so reading it earlier, even from onBackPressed, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var styleSheetBehavior : BottomSheetBehavior<FrameLayout>
    /**
     * onColorChanged receives an adapter position and uses it as an index here, so the list order
     * must match the order ThemeAdapter shows.
     */
    private val themes = arrayListOf(
            ThemeColors(R.color.colorNegative, R.color.colorPositive),
            ThemeColors(R.color.themeTwoLeft, R.color.themeTwoRight),
            ThemeColors(R.color.themeOneLeft, R.color.themeOneRight),
            ThemeColors(R.color.themeThreeLeft, R.color.themeThreeRight),
            ThemeColors(R.color.themeFourLeft, R.color.themeFourRight),
            ThemeColors(R.color.themeFiveLeft, R.color.themeFiveRight),
            ThemeColors(R.color.themeSixLeft, R.color.themeSixRight),
            ThemeColors(R.color.themeSevenLeft, R.color.themeSevenRight)
    )
    /**
     * This initialiser runs after themes because it is declared below it; moving it above would
     * hand the adapter a null list.
     */
    private val themeAdapter = ThemeAdapter(themes, this)
    /**
     * Matches themes[0] until the style observer replaces it with the saved colours.
     */
    @JvmField var selectedTheme = ThemeColors(R.color.colorNegative, R.color.colorPositive)
    lateinit var pref: PreferenceStore
    lateinit var logger: EventTracker
    private lateinit var infoSheetBehavior: BottomSheetBehavior<FrameLayout>
    @JvmField var viewSize = ViewSize.SIZE_MEDIUM
    /**
     * Only an alias: writing dotSize writes viewSize, so both always hold the same value.
     */
    private var dotSize: ViewSize
        get() = viewSize
        set(value) { viewSize = value }
    /**
     * A Gravity bitmask joining one vertical and one horizontal flag; the position clicks and the
     * style observer compare against exactly these six combinations.
     */
    @JvmField var position = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    @JvmField var style = DotsStyle.STYLE_DOTS

    /**
     * Only the style sheet is checked here; with just the info sheet expanded, back goes straight
     * to the default handling.
     */
    override fun onBackPressed() {
        if (styleSheetBehavior.state == STATE_EXPANDED)
            styleSheetBehavior.state = STATE_COLLAPSED
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mainModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // The cast throws ClassCastException if the fragment at nav_host is not a NavHostFragment.
        navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        bottom_bar.setupWithNavController(navHost.navController)

        // The cast to AppComponentImpl gives access to its providers for the preference store and
        // the analytics tracker used below.
        val component = (application as CynoRioApp).getAppComponent() as AppComponentImpl
        pref = component.prefWrapperProvider.get()
        logger = component.analyticsProvider.get()

        // A peek height of 0 hides the collapsed sheet completely, so it can only appear when code
        // sets STATE_EXPANDED.
        styleSheetBehavior = BottomSheetBehavior.from(bottom_sheet).apply {
            state = STATE_COLLAPSED
            peekHeight = 0
        }

        infoSheetBehavior = BottomSheetBehavior.from(bottom_sheet_info).apply {
            state = STATE_COLLAPSED
            peekHeight = 0
        }

        theme_list.adapter = themeAdapter

        // The cover is shown only once the sheet is fully expanded and hidden once it is
        // collapsed; dragging and settling states leave it unchanged.
        styleSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> cover.visibility = View.GONE
                    BottomSheetBehavior.STATE_EXPANDED -> cover.visibility = View.VISIBLE
                }
            }

            // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.5 the content scales
            // to 0.985 with alpha 0.6 and the bar moves down by half its height. At 1 they reach
            // 0.97, alpha 0.2 and the bar's full height.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                nav_host.scaleX = 1.0f - slideOffset * 0.03f
                nav_host.scaleY = 1.0f - slideOffset * 0.03f
                nav_host.alpha = 1.0f - slideOffset * .8f
                bottom_bar.translationY = slideOffset * bottom_bar.height
            }
        })

        // The info sheet uses the same cover and slide effects as the style sheet, so either sheet
        // dims the same content.
        infoSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> cover.visibility = View.GONE
                    BottomSheetBehavior.STATE_EXPANDED -> cover.visibility = View.VISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                nav_host.scaleX = 1.0f - slideOffset * 0.03f
                nav_host.scaleY = 1.0f - slideOffset * 0.03f
                nav_host.alpha = 1.0f - slideOffset * .8f
                bottom_bar.translationY = slideOffset * bottom_bar.height
            }

        })

        // The id observer reinstalls this default action on every emission, so it also undoes a
        // previous accessibility setup.
        okay.setOnClickListener(SettingsClickListener(0, NewActivityHost(this)))

        // Null emissions are ignored. Both highlight groups are cleared first so that only the
        // saved size and position end up selected.
        mainModel.styleLiveData.observe(this) {
            it?.let {
                style = it.styleType
                clearSizeSelection()
                clearPositionSelection()
                val pref = pref
                // Apply stores these fields, so they start from what the sheet shows as chosen.
                dotSize = pref.getSize()
                position = pref.getGravity()
                selectedTheme = ThemeColors(pref.getColorCamera(), pref.getColorAudio())
                permission_dots.setColors(pref.getColorCamera(), pref.getColorAudio())
                permission_dots.setSize(pref.getSize())
                permission_dots.setGravity(pref.getGravity())
                permission_bar.setColors(pref.getColorCamera(), pref.getColorAudio())
                permission_bar.setSize(pref.getSize())
                permission_bar.setGravity(pref.getGravity())
                permission_pill.setColors(pref.getColorCamera(), pref.getColorAudio())
                permission_pill.setSize(pref.getSize())
                permission_pill.setGravity(pref.getGravity())

                // All three previews are hidden first and then only the one matching styleType is
                // shown; any other style value leaves all of them hidden.
                permission_bar.visibility = View.GONE
                permission_dots.visibility = View.GONE
                permission_pill.visibility = View.GONE

                when (it.styleType) {
                    DotsStyle.STYLE_DOTS -> permission_dots.visibility = View.VISIBLE
                    DotsStyle.STYLE_BAR -> permission_bar.visibility = View.VISIBLE
                    DotsStyle.STYLE_PILL -> permission_pill.visibility = View.VISIBLE
                }

                // The bar style offers only top or bottom, so the corner buttons are hidden. A
                // saved bottom gravity highlights bottom and any other gravity highlights top. The
                // position field still keeps the saved value, for example TOP|LEFT.
                when (it.styleType) {
                    DotsStyle.STYLE_BAR -> {
                        top_left.isVisible = false
                        top_right.isVisible = false
                        bottom_left.isVisible = false
                        bottom_right.isVisible = false

                        when (pref.getGravity()) {
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM or Gravity.LEFT, Gravity.BOTTOM or Gravity.RIGHT -> bottom.isSelected = true
                            else -> top.isSelected = true
                        }
                    }
                    else -> {
                        top_left.isVisible = true
                        top_right.isVisible = true
                        bottom_left.isVisible = true
                        bottom_right.isVisible = true

                        // An unrecognised saved gravity highlights top, but the position field
                        // keeps that unrecognised value until a position button is clicked.
                        when (pref.getGravity()) {
                            Gravity.TOP or Gravity.CENTER_HORIZONTAL -> top.isSelected = true
                            Gravity.TOP or Gravity.LEFT -> top_left.isSelected = true
                            Gravity.TOP or Gravity.RIGHT -> top_right.isSelected = true
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL -> bottom.isSelected = true
                            Gravity.BOTTOM or Gravity.LEFT -> bottom_left.isSelected = true
                            Gravity.BOTTOM or Gravity.RIGHT -> bottom_right.isSelected = true
                            else -> top.isSelected = true
                        }
                    }
                }


                // A size outside these three cases leaves no size button highlighted.
                when (pref.getSize()) {
                    ViewSize.SIZE_SMALL -> small.isSelected = true
                    ViewSize.SIZE_MEDIUM -> medium.isSelected = true
                    ViewSize.SIZE_LARGE -> large.isSelected = true
                }

                // The sheet is expanded last, so it opens with the previews and highlights already
                // updated.
                styleSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }


        // Every emission first restores the default button text and action, so an earlier
        // accessibility emission cannot leave its action behind. An id not listed keeps the
        // previous text but still opens the sheet.
        mainModel.uniqIdLiveData.observe(this) {
            okay.text = getString(R.string.button_okay)
            okay.setOnClickListener(SettingsClickListener(0, NewActivityHost(this)))

            when(it){
                "info_style" -> text_info.text = getString(R.string.info_style)
                "info_accessibility" -> {
                    text_info.text = getString(R.string.info_accessibility)
                    okay.text = getString(R.string.button_continue)
                    // This button opens the system accessibility settings when they resolve,
                    // then closes the sheet.
                    okay.setOnClickListener(SettingsClickListener(1, NewActivityHost(this)))
                }
                "info_dash" -> text_info.text = getString(R.string.info_dashboard)
                "info_exempt" -> text_info.text = getString(R.string.info_exempt)
                "info_history" -> text_info.text = getString(R.string.info_history)
            }

            infoSheetBehavior.state = STATE_EXPANDED
        }


        // Tapping the cover collapses only the style sheet; an open info sheet stays expanded.
        cover.setOnClickListener { styleSheetBehavior.state = STATE_COLLAPSED }
        // Each size button clears the group, stores the size, highlights itself and resizes all
        // three previews, including the hidden ones. Nothing is saved until Apply.
        small.setOnClickListener {
            clearSizeSelection()
            dotSize = ViewSize.SIZE_SMALL
            small.isSelected = true
            permission_dots.setSize(dotSize)
            permission_bar.setSize(dotSize)
            permission_pill.setSize(dotSize)
        }

        medium.setOnClickListener {
            clearSizeSelection()
            dotSize = ViewSize.SIZE_MEDIUM
            medium.isSelected = true
            permission_dots.setSize(dotSize)
            permission_bar.setSize(dotSize)
            permission_pill.setSize(dotSize)
        }

        large.setOnClickListener {
            clearSizeSelection()
            dotSize = ViewSize.SIZE_LARGE
            large.isSelected = true
            permission_dots.setSize(dotSize)
            permission_bar.setSize(dotSize)
            permission_pill.setSize(dotSize)
        }

        // The position buttons follow one pattern: clear the group, highlight the button, store
        // its Gravity combination and move all three previews. Saving waits for Apply.
        top_left.setOnClickListener {
            clearPositionSelection()
            top_left.isSelected = true
            position = Gravity.TOP or Gravity.LEFT
            permission_dots.setGravity(position)
            permission_bar.setGravity(position)
            permission_pill.setGravity(position)
        }

        top.setOnClickListener {
            clearPositionSelection()
            top.isSelected = true
            position = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            permission_dots.setGravity(position)
            permission_bar.setGravity(position)
            permission_pill.setGravity(position)
        }

        top_right.setOnClickListener {
            clearPositionSelection()
            top_right.isSelected = true
            position = Gravity.TOP or Gravity.RIGHT
            permission_dots.setGravity(position)
            permission_bar.setGravity(position)
            permission_pill.setGravity(position)
        }

        bottom_left.setOnClickListener {
            clearPositionSelection()
            bottom_left.isSelected = true
            position = Gravity.BOTTOM or Gravity.LEFT
            permission_dots.setGravity(position)
            permission_bar.setGravity(position)
            permission_pill.setGravity(position)
        }

        bottom.setOnClickListener {
            clearPositionSelection()
            bottom.isSelected = true
            position = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            permission_dots.setGravity(position)
            permission_bar.setGravity(position)
            permission_pill.setGravity(position)
        }

        bottom_right.setOnClickListener {
            clearPositionSelection()
            bottom_right.isSelected = true
            position = Gravity.BOTTOM or Gravity.RIGHT
            permission_dots.setGravity(position)
            permission_bar.setGravity(position)
            permission_pill.setGravity(position)
        }

        // This saves the activity fields, which the style observer sets from preferences and the
        // size, position and theme clicks change.
        apply.setOnClickListener {
            pref.setColor(selectedTheme.colorCamera, selectedTheme.colorAudio)
            pref.setPosition(position)
            pref.setSize(dotSize)
            pref.setStyleType(style)
            // Collapsing fires the style sheet callback, which hides the cover again.
            styleSheetBehavior.state = STATE_COLLAPSED
        }
    }

    /**
     * Called before a new position is highlighted, so at most one of the six buttons is selected
     * afterwards.
     */
    fun clearPositionSelection(){
        top_left.isSelected = false
        top.isSelected = false
        top_right.isSelected = false
        bottom_left.isSelected = false
        bottom.isSelected = false
        bottom_right.isSelected = false
    }

    /**
     * Called before a new size is highlighted, keeping the size buttons mutually exclusive.
     */
    fun clearSizeSelection(){
        small.isSelected = false
        medium.isSelected = false
        large.isSelected = false
    }

    /**
     * The index comes from ThemeAdapter and is used directly as a list index, so a value outside
     * 0..7 throws IndexOutOfBoundsException. The choice updates the previews at once and is stored
     * by Apply.
     */
    override fun onColorChanged(index: Int){
        selectedTheme = themes[index]
        permission_bar.setColors(themes[index].colorCamera, themes[index].colorAudio)
        permission_dots.setColors(themes[index].colorCamera, themes[index].colorAudio)
        permission_pill.setColors(themes[index].colorCamera, themes[index].colorAudio)
        val tracker = logger
        // getColor turns the resource id into an ARGB int, logged in decimal; opaque colours have
        // the top bit set and log as negative, for example opaque black gives -16777216.
        val colorCodeCamera = getColor(themes[index].colorCamera).toString()
        val colorCodeMicrophone = getColor(themes[index].colorAudio).toString()
        // Report the picked theme colours as an analytics event
        val bundle = Bundle()
        bundle.putString(tracker.camColorEvent, colorCodeCamera)
        bundle.putString(tracker.micColorEvent, colorCodeMicrophone)
        tracker.analytics.logEvent(tracker.clickedAlertThemeEvent, bundle)
    }

    /** A view of the activity's layout, looked up by id. */
    fun findCachedView(id: Int): View? = findViewById(id)

    /** Hands the activity to the info sheet's click listener. */
    class NewActivityHost(@JvmField val outer: NewActivity)

    companion object {
        const val DEFAULT_INDEX = 0

        // Lets code outside the class reach the private info sheet behaviour; it throws if called
        // before that activity's onCreate has run.
        @JvmStatic
        fun getInfoSheetBehavior(activity: NewActivity): BottomSheetBehavior<FrameLayout> = activity.infoSheetBehavior
    }

}
