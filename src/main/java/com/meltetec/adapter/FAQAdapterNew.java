/*
 * Renders a flat list of FAQ entries of three kinds, titles, questions and answers, each with its
 * own layout registered by view type in the constructor. convert picks the binding from the
 * holder's view type and casts the item to FAQTitle, FAQQuestion or FAQAnswer, so each item's
 * reported type must match its class. Titles and questions open or shut on tap through the base
 * adapter's expand and collapse, and their icon follows isExpanded. Answers only show text.
 */
package com.meltetec.adapter;

import android.view.View;

import com.meltetec.R;
import com.meltetec.model.FAQAnswer;
import com.meltetec.model.FAQQuestion;
import com.meltetec.model.FAQTitle;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FAQAdapterNew extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
  /**
   * Each item must report one of these values as its type, because addItemType maps them to
   * layouts.
   */
  public static final int TYPE_TITLE = 0;
  public static final int TYPE_QUESTION = 1;
  public static final int TYPE_ANSWER = 2;

  public FAQAdapterNew(List<MultiItemEntity> data) {
    super(data);
    addItemType(TYPE_TITLE, R.layout.item_expandable_title);
    addItemType(TYPE_QUESTION, R.layout.item_expandable_question);
    addItemType(TYPE_ANSWER, R.layout.item_expandable_answer);
  }

  @Override
  protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
    switch (holder.getItemViewType()) {
      case TYPE_TITLE:
        final FAQTitle faqTitle = (FAQTitle) item;
        // An expanded title shows ic_arrow_d and a collapsed one shows ic_arrow_f.
        holder.setText(R.id.title, faqTitle.getTitle())
            .setImageResource(R.id.iv, faqTitle.isExpanded() ? R.drawable.ic_arrow_d : R.drawable.ic_arrow_f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read at click time, since expanding or collapsing earlier entries
            // shifts the rows after binding.
            int pos = holder.getAdapterPosition();
            if (faqTitle.isExpanded()) {
              collapse(pos);
            } else {
              expand(pos);
            }
          }
        });
        break;
      case TYPE_QUESTION:
        final FAQQuestion faqQuestion = (FAQQuestion) item;
        holder.setText(R.id.question, faqQuestion.getQuestion())
            .setImageResource(R.id.iv, faqQuestion.isExpanded() ? R.drawable.ic_remove : R.drawable.ic_add);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            int pos = holder.getAdapterPosition();
            if (faqQuestion.isExpanded()) {
              collapse(pos);
            } else {
              expand(pos);
            }
          }
        });
        break;
      case TYPE_ANSWER:
        FAQAnswer faqAnswer = (FAQAnswer) item;
        // Answers get no click listener, so they never toggle anything.
        holder.setText(R.id.answer, faqAnswer.getAnswer());
        break;
    }
  }
}
