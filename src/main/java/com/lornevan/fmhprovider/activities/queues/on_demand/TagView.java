package com.lornevan.fmhprovider.activities.queues.on_demand;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornevan.fmhprovider.R;
import com.lornevan.fmhprovider.databinding.TagsListItemBinding;
import com.lornevan.fmhprovider.utility.Util;

public final class TagView extends ConstraintLayout {
   public TagView(String tag, Context context) {
      super(context);
      TagsListItemBinding binding = TagsListItemBinding.inflate(LayoutInflater.from(context), this, true);
      int color = context.getResources().getColor(R.color.grey_color, null);
      Drawable background = binding.container.getBackground();
      // Outline the tag only when its background is a shape drawable.
      if (background instanceof GradientDrawable) {
         // 1dp is converted to pixels, so the stroke width scales with screen density.
         ((GradientDrawable) background).setStroke(Util.Companion.dpToPx(1), color);
      }

      float textSize = context.getResources().getDimension(R.dimen.text_size_small);
      TextView tvTag = binding.tvTag;
      tvTag.setText(tag);
      // getDimension already returns pixels, so an sp unit would scale the size twice.
      tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      tvTag.setSingleLine();
      // With single line and END ellipsize, a long tag is cut with a trailing ellipsis instead of
      // wrapping.
      tvTag.setEllipsize(TextUtils.TruncateAt.END);
      // The remove icon is hidden and takes no layout space.
      binding.ivRemove.setVisibility(View.GONE);
   }
}
