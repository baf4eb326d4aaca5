/*
 * A credit card chooser that lists one row per card and shows only the first row while collapsed.
 * The user can expand it to see every card, pick a card, or ask for a new one. Assigning
 * creditCards drives the view: it resizes and refills the rows, then resets to the collapsed
 * state. The toggle button flips expanded and reapplies row visibility through updateToggleButton.
 * A row tap finds its card by position and reports it through onCreditCardSelectedCallback.
 * bindViews must run before creditCards is set, because the setter uses the bound views.
 */
package com.calreren.driverphase2.ui.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calreren.driverphase2.R
import com.calreren.driverphase2.models.CreditCard
import com.calreren.driverphase2.ui.views.BaseCompoundView
import com.calreren.driverphase2.ui.views.common.ActiveActionRippleButtonView
import com.calreren.driverphase2.ui.views.common.PassiveActionRippleButtonView

class CreditCardSelectorView : BaseCompoundView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun getLayoutId(): Int
        = R.layout.view_credit_card_selector

    private lateinit var creditCardsHolder: LinearLayout
    private lateinit var useNewCardButton: ActiveActionRippleButtonView
    private lateinit var toggleCardsButton: PassiveActionRippleButtonView

    /**
     * The number of rows shown while collapsed. The toggle is enabled only when there are more
     * cards than this.
     */
    private val visibleCollapsedCount = 1

    var onCreditCardSelectedCallback: ((card: CreditCard) -> Unit)? = null
    var onUseNewCreditCardCallback: (() -> Unit)? = null

    private var reservationCard: CreditCard? = null

    private var selectedCard: CreditCard? = null

    private var expanded: Boolean = false

    /**
     * The views are updated from value before the field is assigned. Inside the setter the field
     * still holds the old list, which is why the helpers take the list as a parameter.
     */
    var creditCards: List<CreditCard> = ArrayList()
        set(value) {
            populateCardViews(value)
            resetToCollapsed(value)
            field = value
        }

    //region Rendering Lifecycle

    override fun bindViews(contentView: View) {
        super.bindViews(contentView)

        creditCardsHolder = contentView.findViewById(R.id.credit_cards_holder)
        useNewCardButton = contentView.findViewById(R.id.new_card_button)
        toggleCardsButton = contentView.findViewById(R.id.toggle_cards_button)

        useNewCardButton.setOnClickListener {
            onUseNewCreditCardCallback?.invoke()
        }
        toggleCardsButton.setOnClickListener {
            // Reads the stored creditCards, which is the most recently assigned list.
            expanded = !expanded
            updateToggleButton(creditCards)
        }
    }

    //endregion

    private fun showCollapsedCards() {
        // Works out min(childCount, 1). With 0 rows nothing shows; with 3 rows only row 0 stays
        // visible and rows 1 and 2 become GONE.
        val maxVisibleCount = if (creditCardsHolder.childCount > visibleCollapsedCount)
            visibleCollapsedCount else creditCardsHolder.childCount

        for (cardIndex in 0 until creditCardsHolder.childCount) {
            if (cardIndex < maxVisibleCount) {
                creditCardsHolder.getChildAt(cardIndex).visibility = View.VISIBLE
            } else {
                creditCardsHolder.getChildAt(cardIndex).visibility = View.GONE
            }
        }
    }

    private fun showAllCards() {
        for (cardIndex in 0 until creditCardsHolder.childCount) {
            creditCardsHolder.getChildAt(cardIndex).visibility = View.VISIBLE
        }
    }

    /**
     * Every newly assigned list starts collapsed, even if the previous list had been expanded.
     */
    private fun resetToCollapsed(cards: List<CreditCard>) {
        expanded = false
        updateToggleButton(cards)
    }

    private fun populateCardViews(cards: List<CreditCard>) {
        // Existing rows are reused and only the difference is added or removed. For example, 4
        // cards and 2 rows give +2, so two rows are added; 1 card and 3 rows give -2, so two rows
        // are removed. Either way childCount ends up equal to cards.size.
        val creditCardViewsDiff = cards.size - creditCardsHolder.childCount

        // Match the number of item views to the number of cards
        if (creditCardViewsDiff > 0) {
            repeat (creditCardViewsDiff) { creditCardsHolder.addView(PaymentMethodItemView(context)) }
        } else if (creditCardViewsDiff < 0) {
            // Removes the last row each time, so the remaining rows keep their indexes.
            repeat (-creditCardViewsDiff) { creditCardsHolder.removeViewAt(creditCardsHolder.childCount - 1) }
        }

        for (cardIndex in cards.indices) {
            val creditCard = cards[cardIndex]
            // The cast succeeds only if every child of the holder is a PaymentMethodItemView.
            val creditCardView = creditCardsHolder.getChildAt(cardIndex) as PaymentMethodItemView

            creditCardView.primaryText = "${creditCard.cardInfo().name} ${creditCard.lastFourNumber}"
            creditCardView.secondaryText = ""

            // Only the row whose card id matches reservationCard gets the reservation caption.
            // Every other row gets an empty caption, and so does every row when reservationCard is
            // null.
            creditCardView.secondaryText = reservationCard?.let {
                if (it.id == creditCard.id) {
                    context.getString(R.string.used_for_reservation)
                } else {
                    ""
                }
            } ?: run {
                ""
            }

            // The index is looked up at tap time instead of captured from cardIndex, then checked
            // against the list passed in. A row no longer in the holder yields -1 and is ignored.
            // A later list assignment replaces this callback with one bound to the new list.
            creditCardView.onSelectedActionCallback = {
                val selectedCardViewIndex = creditCardsHolder.indexOfChild(creditCardView)

                if (selectedCardViewIndex >= 0 && selectedCardViewIndex < cards.size) {
                    val selectedCard = cards[selectedCardViewIndex]
                    this.selectedCard = selectedCard
                    onCreditCardSelectedCallback?.invoke(selectedCard)
                }
            }
        }
    }

    private fun updateToggleButton(cards: List<CreditCard>) {
        // With zero or one card the toggle is disabled, because collapsing would hide nothing.
        toggleCardsButton.isEnabled = cards.size > visibleCollapsedCount
        // The caption names what a tap will do: show fewer cards when expanded and more when
        // collapsed. Visibility is reapplied to match.
        if (expanded) {
            toggleCardsButton.setCaption(resources.getString(R.string.less_cards))
            showAllCards()
        } else {
            toggleCardsButton.setCaption(resources.getString(R.string.more_cards))
            showCollapsedCards()
        }
    }
}
