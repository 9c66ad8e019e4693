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

/**
 * The caller reads the outcome from the result code: RESULT_FIRST_USER from closeScreen, RESULT_OK
 * from finishCancelled, and RESULT_CANCELED from errors (with a "message" extra) and from
 * openChoosePaymentScreen (without one).
 */
class QuaneBexStateActivity : BaseMoxyActivity(), QuaneBexStateView {

    @InjectPresenter
    lateinit var presenter: QuaneBexStatePresenter
    private lateinit var binding: BuyRespondsStateBinding

    /**
     * Created the first time a launcher callback needs it.
     */
    val lazyValue: Lazy<QuaneBexStatePresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(8, this).invoke() as QuaneBexStatePresenter }
    private val resultMapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QuaneBexResultMapper(this) }

    private val cvv: String by extra("cvv")

    /**
     * A result that maps to null is ignored.
     */
    private val cardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        resultMapper.map(result)?.let { presenter.onCardResultCallback(it) }
    }

    /**
     * The mapped value only decides whether the call happens; the presenter receives just whether
     * the code was RESULT_OK.
     */
    private val requisitesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        resultMapper.map(result)?.let { presenter.onRequisitesResultCallback(result.resultCode == Activity.RESULT_OK) }
    }

    override fun show3dsView(url: String) {
        cardLauncher.launch(Intent(this, Card3dsSecureActivity::class.java).apply {
            putExtra("url", url)
            putStringArrayListExtra("callback", arrayListOf("https://www.marketplace.example/"))
        })
    }

    override fun showRequisitesScreen() {
        requisitesLauncher.launch(Intent(this, RequisitesActivity::class.java))
    }

    override fun finishCancelled() {
        finishWithResult(Activity.RESULT_OK)
    }

    private fun finishWithResult(resultCode: Int, errorMessage: String? = null) {
        val result = Intent()
        errorMessage?.let { result.putExtra("message", it) }
        setResult(resultCode, result)
        finish()
    }

    /**
     * An explicit message is used first, then the resource id, then a generic text. Every branch
     * closes the screen.
     */
    override fun showError(errorMessageId: Int?, errorMessage: String?) {
        when {
            errorMessage != null -> finishWithResult(Activity.RESULT_CANCELED, errorMessage)
            errorMessageId != null -> finishWithResult(Activity.RESULT_CANCELED, getString(errorMessageId))
            else -> finishWithResult(Activity.RESULT_CANCELED, getString(2131952223))
        }
    }

    override fun showWaitMoreTime() {
        binding.animator.apply {
            val waitMoreBlock = binding.waitMoreBlock.secondary as ConstraintLayout
            // The child is switched only when it differs, so repeated calls do not switch it
            // again.
            if (displayedChild != indexOfChild(waitMoreBlock)) {
                displayedChild = indexOfChild(waitMoreBlock)
            }
        }
    }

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
        binding.waitMoreBlock.tertiary.setOnClickListener {
            presenter.onBackPressed()
        }
        binding.errorBlock.tertiary.setOnClickListener {
            presenter.onBackPressed()
        }

        // Progress is counted in thousandths, e.g. 250 fills a quarter of the bar.
        binding.progressBlock.secondary.max = 1000
    }

    override fun closeScreen() {
        finishWithResult(Activity.RESULT_FIRST_USER)
    }

    override fun openChoosePaymentScreen() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    companion object
}
