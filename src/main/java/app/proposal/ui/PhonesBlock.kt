/*
 * Fills a container with one row per executor phone, and shows the rows and their divider only
 * when shouldShowPhones holds. Each render empties the container first, so repeated calls do not
 * stack rows. Tapping a row passes that row's displayed text to phonesDelegate, if one is set.
 */
package app.proposal.ui

import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.views.setInvisible
import app.proposal.binding.ProposalBinding
import app.util5.isNonZero
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus

class PhonesBlock() : ProposalBlock() {

    private lateinit var contactsDivider: View

    lateinit var phones: ViewGroup
    var phonesDelegate: ProposalBinding? = null

    override fun bindViews(view: View) {
        contactsDivider = view.findViewById(R.id.contacts_divider)
        phones = view.findViewById(R.id.phones_container)
    }

    override fun render() {
        contactsDivider.setVisibility(if (shouldShowPhones) View.VISIBLE else View.GONE)
        phones.setVisibility(if (shouldShowPhones) View.VISIBLE else View.GONE)
        // Rows are cleared even when the container is hidden, so numbers from earlier data do not
        // remain.
        phones.removeAllViews()
        dataProposal.proposal.executor?.phones?.forEachIndexed { i, phone ->
            val onPhoneClick = { number: String -> phonesDelegate?.onPhoneClick(number) }
            val itemView = LayoutInflater.from(phones.context)
                .inflate(R.layout.item_phone, phones, false) as ViewGroup
            val phoneText: TextView = itemView.findViewById(R.id.phone)
            // The formatting watcher is added before the text is assigned, so the number is
            // formatted on assignment, and the click handler reads that formatted text.
            phoneText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
            phoneText.text = phone
            itemView.setOnClickListener { onPhoneClick(phoneText.text.toString()) }
            // Every row with a non-zero index hides its own divider; only the first row keeps it.
            if (i.isNonZero) {
                val view: View = itemView.findViewById(R.id.phone_divider)
                setInvisible(view)
            }
            phones.addView(itemView)
        }
    }


    /**
     * Следует ли отображать в предложении телефоны исполнителя.
     *
     * @return true — если у исполнителя выставлен флаг, либо он выбран исполнителем задачи,
     * отклик публичный или в нём есть сообщения, а задача в статусе ACCEPTED;
     * при этом список телефонов не пуст.
     */
    val shouldShowPhones get() = (hasExecutorFlag ||
            (isExecutorMatch
                && (dataProposal.proposal.isPermitted()
                    || dataProposal.proposal.commentsCount.isNonZero)
                && isExecutorMatch && dataProposal.task.resolveStatus() === TaskStatus.ACCEPTED))
            && dataProposal.proposal.executor?.phones?.isNullOrEmpty() == false


}
