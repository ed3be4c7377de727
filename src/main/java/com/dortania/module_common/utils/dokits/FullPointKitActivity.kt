/*
 * A debug screen that loads every stored tracking point from the database and shows each one as a
 * card with its decoded parameters. The user can narrow the list by action id, page id and free
 * text. Loading runs once in onCreate and caches the points, and each search filters that cache
 * and redraws it newest first. The search button's listener is attached through the click aspect,
 * using a join point built when the companion initializes.
 */
package com.dortania.module_common.utils.dokits

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.chuanglan.shanyan_sdk.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.chuanglan.shanyan_sdk.LoadingManager
import com.chuanglan.shanyan_sdk.PointParamDecoder
import com.chuanglan.shanyan_sdk.Tools
import com.dortania.widget.source.autolayout.AutoLinearLayout
import com.evmedor.full.PointTracker
import com.evmedor.full.api.ReqApiPoint
import com.evmedor.full.db.DBController
import consumer.ttpc.com.consumer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FullPointKitActivity : AppCompatActivity() {
    private var listLayout: AutoLinearLayout? = null
    private var auctionIdInput: EditText? = null
    private var pageIdInput: EditText? = null
    private var customInput: EditText? = null
    private var points: List<ReqApiPoint>? = null
    lateinit var db: DBController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_point_kit)
        listLayout = findViewById(R.id.list)
        db = DBController.getInstance()
        db.init(this);
        // The load is tied to the activity's lifecycle. Cards are drawn on Main before points is
        // set, so a search made before loading finishes sees null and changes nothing.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val pointEntities = db.allData
                if (pointEntities != null) {
                    withContext(Dispatchers.Main) { show(pointEntities) }
                }
                points = pointEntities
            }

        }

        auctionIdInput = findViewById(R.id.auction_id_et)
        pageIdInput = findViewById(R.id.page_id_et)
        customInput = findViewById(R.id.custom_et)
        val searchButton = findViewById<Button>(R.id.search_v)
        val listener = View.OnClickListener {
            onSearchClick(it)
        }
        // setOnClickListener is routed through the click aspect
        val joinPoint = Factory.makeJP(clickJoinPoint, this, searchButton, listener)
        AspectManager.aspectOf().aroundSetOnClickListener(
            ClickHandlerClosure(arrayOf<Any?>(this, searchButton, listener, joinPoint)).linkClosureAndJoinPoint(4112),
            listener
        )
    }

    private fun onSearchClick(view: View) {
        LoadingManager.getInstance().showLoading()
        // Each filter lets every point through when its field is empty. Otherwise the action id
        // and page id must match exactly: with the page id blank and action id 12, only points
        // whose actionId is 12 remain.
        var reqApiPoints = points?.filter {
            if (auctionIdInput?.text.toString().isNullOrEmpty()) {
                return@filter true
            }
            return@filter it.actionId == auctionIdInput?.text.toString()
        }?.filter {
            if (pageIdInput?.text.toString().isNullOrEmpty()) {
                return@filter true
            }
            return@filter it.pageId == pageIdInput?.text.toString()
        }?.filter {
            if (customInput?.text.toString().isNullOrEmpty()) {
                return@filter true

            }
            // Free text is matched against the point's whole string form, so it can hit any field
            // that toString prints.
            return@filter it.toString().contains(customInput?.text.toString())
        }?.sortedWith(PointTimestampComparator())
        LoadingManager.getInstance().hideLoading()
        if (reqApiPoints != null) {
            // A non-null but empty result still clears the old cards and then draws nothing.
            listLayout?.removeAllViews()
            show(reqApiPoints.toMutableList())
        }
    }

    private class PointTimestampComparator : Comparator<ReqApiPoint> {
        override fun compare(o1: ReqApiPoint, o2: ReqApiPoint): Int {
            // The arguments are swapped so that larger timestamps come first: 100, 300, 200 sorts
            // to 300, 200, 100.
            return o2.timestamp.compareTo(o1.timestamp)
        }
    }

    @SuppressLint("ResourceAsColor", "SetTextI18n")
    private fun show(pointEntities: List<ReqApiPoint>) {
        for (item in pointEntities) {
            val textView = TextView(this)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomMargin = 20
            layoutParams.rightMargin = 20
            layoutParams.leftMargin = 20
            textView.layoutParams = layoutParams
            textView.setPadding(20, 20, 20, 20)
            textView.textSize = 14f
            textView.setTextColor(Tools.getColorCompat(this, com.dortania.core.R.color.common_font1_color))
            textView.background =
                Tools.getDrawableFromCurrent(R.drawable.shape_8_gradient_colorfdb481_4)
            var configBoolean = PointTracker.getInstance().configInt
            var appId = item.appId
            var timestamp = item.timestamp
            var actionId = item.actionId
            // A point with no d entry still gets a card, with an empty string passed to the
            // decoder.
            var d = item.params.get("d") as String? ?: ""
            var decrypted = PointParamDecoder.decode(configBoolean, appId, timestamp, actionId, d)
            textView.text =
                Html.fromHtml(
                    "$item <br><br> <big><font color='#'> 解密参数: " + decrypted + " </big>"
                )
            // Cards are only ever appended, so any redraw must clear listLayout first, as
            // onSearchClick does.
            listLayout?.addView(textView)
        }
    }


    companion object {
        private lateinit var clickJoinPoint: JoinPoint.StaticPart
        fun bindClickListener(
            activity: FullPointKitActivity,
            button: Button,
            onClickListener: View.OnClickListener,
            ak: JoinPoint
        ) {
            // This is the call the closure's run ends in, so the listener is set directly on the
            // button.
            button.setOnClickListener(onClickListener)
        }

        /**
         * Builds the static join point describing a call to Button.setOnClickListener. onCreate
         * reads clickJoinPoint, so this must run before it.
         */
        private fun preClinit() {
            var factory = Factory("FullPointKitActivity.kt", FullPointKitActivity::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-call",
                factory.makeMethodSig(
                    "1",
                    "setOnClickListener",
                    "android.widget.Button",
                    "android.view.View\$OnClickListener",
                    "l",
                    "",
                    "void"
                ),
                60
            )
        }

        /**
         * Runs when the companion initializes, so clickJoinPoint is set before any instance
         * reaches onCreate.
         */
        init {
            preClinit()
        }
    }
}
