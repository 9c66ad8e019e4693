/*
 * Shows the progress of buying responds as one child of a view animator at a time: a progress bar,
 * a wait-more block or a success block, as the presenter asks. It opens the 3DS page and the
 * requisites page through activity-result launchers whose handlers report back. Every exit goes
 * through finishWithResult, so callers tell outcomes apart by result code. RESULT_OK comes from
 * cancelling and from both buttons, and RESULT_CANCELED comes with a message for errors or without
 * one to choose another payment. RESULT_FIRST_USER means there was nothing to buy.
 */
package by.dorrinix.sm.feature.buy_responds_state

import app.presenter.binding.PresenterFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseMoxyActivity
import by.dorrinix.core.utils.getPluralString
import by.dorrinix.payment.feature.card_3ds.Card3dsSecureActivity
import by.dorrinix.sm.feature.requisites.RequisitesActivity
import databinding.BuyRespondsStateBinding
import extras.intentExtra as extra
import moxy.presenter.InjectPresenter

class BuyRespondsStateActivity : BaseMoxyActivity(), BuyRespondsStateView {

    @InjectPresenter
    lateinit var presenter: BuyRespondsStatePresenter
    private lateinit var binding: BuyRespondsStateBinding

    /**
     * Built by PresenterFactory only on first read, once, under a lock.
     */
    val lazyValue: Lazy<BuyRespondsStatePresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(8, this).invoke() as BuyRespondsStatePresenter }

    /**
     * Taken from the launching intent's "cvv" extra.
     */
    val cvv: String by extra("cvv")

    /**
     * The 3DS page's result (ActivityResultHandler mode 0): OK resumes the timers frozen while the page was open (the
     * payment's status then comes on the channel); any other result shows an error, which closes the screen.
     */
    private val cardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /**
     * The requisites page's result (ActivityResultHandler mode 1): OK sends the orders that the conflict refused
     * again and resumes the timers; any other result closes the screen.
     */
    private val requisitesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    /**
     * The 3DS page gets the address to load and a one-entry callback list; its result comes back
     * through cardLauncher.
     */
    override fun show3dsView(url: String) {
        cardLauncher.launch(Intent(this, Card3dsSecureActivity::class.java).apply {
            putExtra("url", url)
            putStringArrayListExtra("callback", arrayListOf("https://www.marketplace.example/"))
        })
    }

    override fun showRequisitesScreen() {
        requisitesLauncher.launch(Intent(this, RequisitesActivity::class.java))
    }

    /**
     * Closes with RESULT_OK and no message, the same result the two buttons give.
     */
    fun finishCancelled() {
        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * A data intent is set even without a message; a message, when present, goes under "message"
     * for getMessage.
     */
    fun finishWithResult(resultCode: Int, errorMessage: String? = null) {
        val result = Intent()
        errorMessage?.let { result.putExtra("message", it) }
        setResult(resultCode, result)
        finish()
    }

    /**
     * Own text wins over a resource id, and with neither a default string resource is used. Every
     * branch closes the screen with RESULT_CANCELED.
     */
    override fun showError(errorMessageId: Int?, errorMessage: String?) {
        when {
            errorMessage != null -> finishWithResult(Activity.RESULT_CANCELED, errorMessage)
            errorMessageId != null -> finishWithResult(Activity.RESULT_CANCELED, getString(errorMessageId))
            else -> finishWithResult(Activity.RESULT_CANCELED, getString(2131952223))
        }
    }

    /**
     * The guard switches the animator only when another child is showing, so repeated calls leave
     * the current child alone.
     */
    override fun showWaitMoreTime() {
        binding.animator.apply {
            val waitMoreBlock = binding.waitMoreBlock.secondary as ConstraintLayout
            if (displayedChild != indexOfChild(waitMoreBlock)) {
                displayedChild = indexOfChild(waitMoreBlock)
            }
        }
    }

    /**
     * itemsCount picks the plural form through getPluralString, and that word is put into the
     * success text.
     */
    override fun showSuccess(itemsCount: Int) {
        binding.animator.apply {
            val respondBlock = binding.errorBlock.quaternary as ConstraintLayout
            if (displayedChild != indexOfChild(respondBlock)) {
                displayedChild = indexOfChild(respondBlock)
            }
        }

        binding.errorBlock.secondary.text = getString(
            2131952366,
            getPluralString(this, itemsCount, 2131952318, 2131951947, 2131952173)
        )
    }

    /**
     * progress is on the 0..1000 scale set in onCreate, so 250 fills a quarter of the bar.
     */
    override fun showProgress(progress: Int) {
        binding.animator.apply {
            val respondBlock = binding.progressBlock.tertiary  as ConstraintLayout
            if (displayedChild != indexOfChild(respondBlock)) {
                displayedChild = indexOfChild(respondBlock)
            }
        }
        binding.progressBlock.secondary.progress = progress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BuyRespondsStateBinding.bind(layoutInflater.inflate(2131558433, null, false))
        setContentView(binding.root)
        // Both buttons use the same listener class, with kinds 0 and 1.
        binding.waitMoreBlock.tertiary.setOnClickListener(BuyRespondsStateClickListener(this, 0))
        binding.errorBlock.tertiary.setOnClickListener(BuyRespondsStateClickListener(this, 1))

        // A maximum of 1000 fixes the scale that showProgress works in.
        binding.progressBlock.secondary.max = 1000
    }

    /**
     * RESULT_FIRST_USER marks the case where the presenter found no orders to send.
     */
    override fun closeScreen() {
        finishWithResult(Activity.RESULT_FIRST_USER)
    }

    /**
     * RESULT_CANCELED without a message, which getMessage turns into null.
     */
    override fun openChoosePaymentScreen() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    companion object {
        /** Read (and not used further) by the buttons' click listener. */
        @JvmField
        val binderFactory: BuyRespondsStateResultMapper = BuyRespondsStateResultMapper.orderMapper

        /** The error text this screen closed with (the "message" extra of its result), or null. */
        fun getMessage(data: Intent?): String? = data?.getStringExtra("message")
    }
}
