/*
 * Builds one page view per BannerBean through the method a that its implemented interface
 * requires. The page inflates layout_pro_vp2, hides both text views so only the image shows, loads
 * the bean's picture URL into the image through Glide with 6 dp rounded corners, and opens the
 * more-apps URL when tapped.
 */
package app.dialog.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.BannerBean;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import e.h.a.c.a;

public class BannerViewCreator implements a<BannerBean> {
    @Override
    public View a(Context context, int position, BannerBean banner) {
        // With a null root the inflater ignores the layout root's own layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pro_vp2, null);
        ImageView imageView = view.findViewById(R.id.iv_pro_item);
        TextView titleView = view.findViewById(R.id.tv_pro_item_title);
        TextView contentView = view.findViewById(R.id.tv_pro_item_content);
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        DrawableRequestBuilder<String> request = Glide.with(context)
                .load(banner.getPicUrl());
        request.transform(new RoundedCornersTransformation(context,6));
        request.into(imageView);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BFYBaseActivity, or this cast throws when the page is
                // tapped.
                BFYMethod.openUrl(((BFYBaseActivity) context), UrlType.UrlTypeMoreApp);
            }
        });

        return view;
    }
}
