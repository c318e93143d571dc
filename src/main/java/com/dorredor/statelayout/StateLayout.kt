/*
 * Shows one of four views inside a FrameLayout: the single child declared in XML (a) and three
 * views inflated from layout ids (b, c, d), switching their visibility per state. The constructor
 * reads the state, the three layout ids and two optional animation ids from styled attributes.
 * onFinishInflate then inflates and adds the three views and applies the starting state. a(), b()
 * and c() switch state later, each routing b through d() and the view d through e().
 */
package com.dorredor.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import app.enums.EnumUnboxing
import app.statelayout.AnimationLoader
import app.statelayout.AnimationStarter
import com.welvarel.appkwq.R
import app.statelayout.ViewAction
import app.views.Views

class StateLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    @JvmField var a: View? = null
    @JvmField var b: View? = null
    @JvmField var c: View? = null
    @JvmField var d: View? = null
    @JvmField var i: Animation? = null
    @JvmField var j: Animation? = null

    // Current state, kept as a 1-based ordinal.
    @JvmField var e: Int = 7

    /**
     * These are default layout resource ids, which attributes may replace. onFinishInflate
     * inflates them into b, c and d in that order.
     */
    @JvmField var f: Int = 2131558480
    @JvmField var g: Int = 2131558479
    @JvmField var h: Int = 2131558481

    init {
        if (isInEditMode) {
            e = 2
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.StateLayout, 0, 0).apply {
            try {
                // getInteger defaults to 6 and is used as an index into the array from values(7).
                // An index outside that array throws from the constructor.
                e = EnumUnboxing.values(7)[getInteger(5, 6)]

                f = getResourceId(2, 2131558480)
                g = getResourceId(0, 2131558479)
                h = getResourceId(4, 2131558481)

                // A zero resource id means the attribute is unset, so the loader is invoked only
                // for a non-zero id. The same holds for the second animation below.
                getResourceId(1, 0).let { inAnimResId ->
                    val loader = AnimationLoader(this@StateLayout, context, 0)
                    if (inAnimResId != 0) {
                        loader.invoke(inAnimResId)
                    }
                }
                getResourceId(3, 0).let { outAnimResId ->
                    val loader = AnimationLoader(this@StateLayout, context, 1)
                    if (outAnimResId != 0) {
                        loader.invoke(outAnimResId)
                    }
                }
            } finally {
                // Recycling sits in finally so the TypedArray is returned even when an attribute
                // read throws.
                recycle()
            }
        }
    }

    /**
     * Sets state 2, shows the XML child a with REVEAL, and hides c. It sends GONE to d() and e(),
     * so b and d are hidden.
     */
    fun a() {
        e = 2
        d(GONE)
        val content = a
        if (content != null) {
            content.visibility = VISIBLE
            ViewAction.REVEAL.invoke(content)
        }
        Views.hide(c)
        e(GONE)
    }

    /**
     * Sets state 3, shows c with REVEAL, hides a, and sends GONE to d() and e().
     */
    fun b() {
        e = 3
        d(GONE)
        Views.hide(a)
        val empty = c
        if (empty != null) {
            empty.visibility = VISIBLE
            ViewAction.REVEAL.invoke(empty)
        }
        e(GONE)
    }

    /**
     * Sets state 1 and shows b through d(VISIBLE), which also starts AnimationStarter 0. It hides
     * a and c, and e(GONE) hides d.
     */
    fun c() {
        e = 1
        d(VISIBLE)
        Views.hide(a)
        Views.hide(c)
        e(GONE)
    }

    /**
     * Only VISIBLE shows b and starts the animation. Any other value, INVISIBLE included, sets b
     * to GONE and runs SHOW_IN on it. A null b is skipped in both branches.
     */
    fun d(visibility: Int) {
        when (visibility) {
            VISIBLE -> {
                val view = b
                val starter = AnimationStarter(this, 0)
                if (view != null) {
                    view.visibility = VISIBLE
                    starter.invoke(view)
                }
            }
            else -> {
                val view = b
                if (view != null) {
                    view.visibility = GONE
                    ViewAction.SHOW_IN.invoke(view)
                }
            }
        }
    }

    /**
     * Mirrors d() for the view d, with AnimationStarter 1 on show and SHOW_OUT on hide.
     */
    fun e(visibility: Int) {
        when (visibility) {
            VISIBLE -> {
                val view = d
                val starter = AnimationStarter(this, 1)
                if (view != null) {
                    view.visibility = VISIBLE
                    starter.invoke(view)
                }
            }
            else -> {
                val view = d
                if (view != null) {
                    view.visibility = GONE
                    ViewAction.SHOW_OUT.invoke(view)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Index 0 is the XML child only because it is read before the three inflated views are
        // appended.
        getChildAt(0).apply {
            a = this
            a?.visibility = GONE
        }

        // Inflating with a null root returns the layout's own root view. That root is then added
        // with this layout's default params, since its layout_ attributes are not applied without
        // a parent.
        LayoutInflater.from(context).inflate(f, null).apply {
            b = this
            b?.visibility = GONE
            addView(b)
        }
        LayoutInflater.from(context).inflate(g, null).apply {
            c = this
            c?.visibility = GONE
            addView(c)
        }
        LayoutInflater.from(context).inflate(h, null).apply {
            d = this
            d?.visibility = GONE
            addView(d)
        }

        // Maps the stored state to the starting view: 0 runs c(), 1 runs a(), 2, 4 and 5 run b().
        // Case 3 shows a together with d, and case 6 hides all four views.
        when (EnumUnboxing.ordinal(e)) {
            0 -> c()
            1 -> a()
            2, 4, 5 -> b()
            3 -> {
                // Case 3 does the same steps as a(), except that it stores state 4 and shows d
                // with e(VISIBLE).
                e = 4
                d(GONE)
                val content = a
                if (content != null) {
                    content.visibility = VISIBLE
                    ViewAction.REVEAL.invoke(content)
                }
                Views.hide(c)
                e(VISIBLE)
            }
            6 -> {
                d(GONE)
                Views.hide(a)
                Views.hide(c)
                e(GONE)
            }
        }

        // The three inflated views are already added at this point, so exactly one XML child gives
        // a count of 4 and passes. For example, two XML children give 5 and throw.
        if (childCount > 4 || childCount == 0) {
            throw IllegalStateException("StateLayout can host only one direct child")
        }
    }
}
