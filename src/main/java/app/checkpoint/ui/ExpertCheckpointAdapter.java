/*
 * The expert-mode grid of checkpoint tiles: one tile per question bank in the caller's list,
 * styled with expert backgrounds, star icons and text colour. Progress comes from the
 * CheckpointExpert table, which is read once in the constructor. A bank's id is matched against a
 * record's number to choose the plain tile or the tile with one to three stars. Tapping either
 * tile opens PointDetailActivity for result with the bank id. Taps are limited to one per 500 ms
 * through lastClickTime. The context must be an Activity, because the click handlers cast it to
 * one.
 */
package app.checkpoint.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.PointDetailActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.CheckpointExpert;
import com.vr9.cv62.tvl.bean.QuestionBankExpert;

import app.dialog.util.MiscUtils;

import java.util.List;

import org.litepal.LitePal;

public class ExpertCheckpointAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<QuestionBankExpert> questionBanks;
    public List<CheckpointExpert> checkpoints;

    public ExpertCheckpointAdapter(Context context, List<QuestionBankExpert> questionBanks) {
        this.context = context;
        // Kept as given, not copied. If it is changed in place, the adapter must be notified for
        // the grid to follow.
        this.questionBanks = questionBanks;
        // Progress records, read once. Records saved later appear only in a newly built adapter.
        this.checkpoints = LitePal.findAll(CheckpointExpert.class);
    }

    @Override
    public int getItemCount() {
        // There is one tile per bank, with or without a matching progress record.
        return questionBanks.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpertCheckpointViewHolder viewHolder = (ExpertCheckpointViewHolder) holder;
        viewHolder.itemText.setText(questionBanks.get(position).getId() + "");
        // The layout's size again, as a reused holder may still have level 100's larger size.
        viewHolder.itemText.setTextSize(18);

        // Each call replaces the tile's earlier touch listener, so a reused holder keeps only one.
        attachPressEffect(viewHolder.defaultLayout);
        attachPressEffect(viewHolder.playAlwaysLayout);
        // The expert styling is applied in code on every bind, on top of the item_checkpoint
        // layout that the normal adapter also inflates.
        viewHolder.outsideLayout.setBackgroundResource(R.drawable.bg_mode_expert);
        viewHolder.defaultLayout.setBackgroundResource(R.drawable.bg_mode_expert_center);
        viewHolder.playAlwaysLayout.setBackgroundResource(R.drawable.bg_mode_expert_center);
        viewHolder.starOne.setImageResource(R.mipmap.icon_star_item_expert);
        viewHolder.starTwo.setImageResource(R.mipmap.icon_star_item_expert);
        viewHolder.starThree.setImageResource(R.mipmap.icon_star_item_expert);

        // With no records at all, every tile takes the plain branch at the end.
        if (checkpoints != null && checkpoints.size() != 0) {
            // Scans in order for the first record whose number equals this bank's id. A record
            // that does not match sets the plain tile and continues. A match decides the look and
            // stops the loop. Example: with records 2 and 5 and bank 5 being bound, record 2 sets
            // the plain tile, then record 5 with 3 stars shows the starred tile with all three
            // stars.
            for (int i = 0; i < checkpoints.size(); i++) {
                if (checkpoints.get(i).getNumber() == questionBanks.get(position).getId()) {
                    // A matching record with zero stars keeps the plain tile, like a bank with no
                    // record.
                    if (checkpoints.get(i).getStar() != 0) {
                        viewHolder.defaultLayout.setVisibility(View.GONE);
                        viewHolder.playAlwaysLayout.setVisibility(View.VISIBLE);

                        viewHolder.writeText.setText(questionBanks.get(position).getId() + "");
                        viewHolder.writeText.setTextColor(context.getResources().getColor(R.color.text_expert));
                        if (checkpoints.get(i).getStar() == 3) {
                            viewHolder.starOne.setVisibility(View.VISIBLE);
                            viewHolder.starTwo.setVisibility(View.VISIBLE);
                            viewHolder.starThree.setVisibility(View.VISIBLE);
                        } else if (checkpoints.get(i).getStar() == 2) {
                            viewHolder.starOne.setVisibility(View.VISIBLE);
                            viewHolder.starTwo.setVisibility(View.VISIBLE);
                            viewHolder.starThree.setVisibility(View.GONE);
                        } else {
                            // Any other non-zero star value shows one star, including 1, negatives
                            // and values above 3.
                            viewHolder.starOne.setVisibility(View.VISIBLE);
                            viewHolder.starTwo.setVisibility(View.GONE);
                            viewHolder.starThree.setVisibility(View.GONE);
                        }
                    } else {
                        // Level 100 gets size 20 in this branch and 22 in the no-records branch.
                        // The reset to 18 above keeps a reused holder from carrying either size.
                        if (checkpoints.get(i).getNumber() == 100) {
                            viewHolder.itemText.setTextSize(20);
                        }
                        viewHolder.defaultLayout.setVisibility(View.VISIBLE);
                        viewHolder.playAlwaysLayout.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.defaultLayout.setVisibility(View.VISIBLE);
                    viewHolder.playAlwaysLayout.setVisibility(View.GONE);
                    continue;
                }
                break;
            }
            Log.e("1111", "onBindViewHolder: "+checkpoints.size()+" ,getId: "+questionBanks.get(position).getId());
        } else {
            // Without records, position 99, the hundredth tile, stands for level 100.
            if (viewHolder.getPosition() == 99) {
                viewHolder.itemText.setTextSize(22);
            }
            viewHolder.defaultLayout.setVisibility(View.VISIBLE);
            viewHolder.playAlwaysLayout.setVisibility(View.GONE);
        }
        // Listeners are replaced each time this holder is bound.
        viewHolder.defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps within 500 ms of the last accepted tap on any tile of this adapter.
                // Example: after a tap accepted at 2000 ms, a tap at 2300 ms is dropped.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                MiscUtils.playClickSound();

                // Starts the detail screen for result with request code 0. The cast throws
                // ClassCastException if the context is not an Activity.
                Intent intent = new Intent(context, PointDetailActivity.class);
                // Uses the position passed to this bind call, looked up again in the bank list
                // when the tap happens.
                intent.putExtra("id", questionBanks.get(position).getId());
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
        viewHolder.playAlwaysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                MiscUtils.playClickSound();

                Intent intent = new Intent(context, PointDetailActivity.class);
                intent.putExtra("id", questionBanks.get(position).getId());
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the same item layout as the normal adapter. The expert look comes only from the
        // calls in onBindViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkpoint, parent, false);
        return new ExpertCheckpointViewHolder(view);
    }

    public class ExpertCheckpointViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout outsideLayout;
        public ConstraintLayout defaultLayout, playAlwaysLayout;
        public TextView itemText, writeText;
        public ImageView starOne, starTwo, starThree;

        public ExpertCheckpointViewHolder(@NonNull View itemView) {
            super(itemView);
            // csl_outside is looked up only here, to take the expert outer background.
            outsideLayout = itemView.findViewById(R.id.csl_outside);
            defaultLayout = itemView.findViewById(R.id.csl_default);
            playAlwaysLayout = itemView.findViewById(R.id.csl_play_always);
            starOne = itemView.findViewById(R.id.iv_star_one);
            starTwo = itemView.findViewById(R.id.iv_star_two);
            starThree = itemView.findViewById(R.id.iv_star_three);
            itemText = itemView.findViewById(R.id.tv_item_checkpoint);
            writeText = itemView.findViewById(R.id.tv_item_checkpoint_write);
        }
    }

    /**
     * Time in ms of the last accepted tap. The starting value of 0 lets the first tap through.
     */
    public long lastClickTime = 0;


    /**
     * On touch-down, shrinks the tile to 93% and scales it back after 200 ms. Returning false lets
     * the click listener still receive the tap.
     */
    public void attachPressEffect(View tile) {
        tile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(0.93f).scaleY(0.93f).setDuration(50).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (v != null) {
                                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50).start();
                            }
                        }
                    }, 200);
                }
                return false;
            }
        });
    }
}
