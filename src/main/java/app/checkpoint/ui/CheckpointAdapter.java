/*
 * Shows one tile per question bank read from the LitePal database and marks each tile with its
 * saved star rating. The constructor loads the question banks and the Checkpoint records once.
 * onBindViewHolder then matches each bank's id against a record's number to choose between the
 * plain tile and the tile with stars. Tapping either tile opens PointDetailActivity for result
 * with the bank id. Both click listeners share lastClickTime, so a tap within 500 ms of the last
 * accepted one is dropped. The context must be an Activity, because the click handlers cast it to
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
import com.vr9.cv62.tvl.bean.Checkpoint;
import com.vr9.cv62.tvl.bean.QuestionBank;

import app.dialog.util.MiscUtils;

import java.util.List;

import org.litepal.LitePal;

public class CheckpointAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Read once in the constructor, so rows saved later appear only in a newly built adapter.
     */
    public List<QuestionBank> questionBanks;
    public List<Checkpoint> checkpoints;

    public CheckpointAdapter(Context context, List<QuestionBank> questionBanks) {
        this.context = context;
        // the passed list is not used; all question banks are loaded from the database
        this.questionBanks = LitePal.findAll(QuestionBank.class);
        // Progress records. A bank with no record whose number equals its id is shown as the plain
        // tile.
        this.checkpoints = LitePal.findAll(Checkpoint.class);
    }


    @Override
    public int getItemCount() {
        // The tile count follows the question banks, not the progress records, so banks without
        // progress still get a tile.
        return questionBanks.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CheckpointViewHolder viewHolder = (CheckpointViewHolder) holder;
        viewHolder.itemText.setText(questionBanks.get(position).getId() + "");
        // The layout's size again, as a reused holder may still have level 100's larger size.
        viewHolder.itemText.setTextSize(18);

        // Touch listeners are attached again on every bind. setOnTouchListener replaces the
        // earlier one, so a reused holder keeps only one.
        attachPressEffect(viewHolder.defaultLayout);
        attachPressEffect(viewHolder.playAlwaysLayout);
        // The star icon is set for all three stars on every bind. Which stars show is decided
        // below through visibility.
        viewHolder.starOne.setImageResource(R.mipmap.icon_star_item_pink);
        viewHolder.starTwo.setImageResource(R.mipmap.icon_star_item_pink);
        viewHolder.starThree.setImageResource(R.mipmap.icon_star_item_pink);

        // With no progress records at all, every tile takes the plain branch at the end.
        if (checkpoints != null && checkpoints.size() != 0) {
            Log.e("a4f6x1v", questionBanks.get(position).getId() + "w");
            // Scans in order for the first record whose number equals this bank's id. A record
            // that does not match sets the plain tile and continues. A match decides the look and
            // breaks out. Example: with records numbered 1 and 3 and bank 3 being bound, record 1
            // sets the plain tile, then record 3 with 2 stars switches to the starred tile with
            // two stars. If nothing matches, the loop ends on the plain tile.
            for (int i = 0; i < checkpoints.size(); i++) {
                if (checkpoints.get(i).getNumber() == questionBanks.get(position).getId()) {
                    Log.e("a4f6x1v", questionBanks.get(position).getId() + "n");
                    // A matching record with zero stars counts as not yet passed and keeps the
                    // plain tile.
                    if (checkpoints.get(i).getStar() != 0) {
                        viewHolder.defaultLayout.setVisibility(View.GONE);
                        viewHolder.playAlwaysLayout.setVisibility(View.VISIBLE);

                        viewHolder.writeText.setText(questionBanks.get(position).getId() + "");
                        viewHolder.writeText.setTextColor(context.getResources().getColor(R.color.text_easy));
                        if (checkpoints.get(i).getStar() == 3) {
                            viewHolder.starOne.setVisibility(View.VISIBLE);
                            viewHolder.starTwo.setVisibility(View.VISIBLE);
                            viewHolder.starThree.setVisibility(View.VISIBLE);
                        } else if (checkpoints.get(i).getStar() == 2) {
                            viewHolder.starOne.setVisibility(View.VISIBLE);
                            viewHolder.starTwo.setVisibility(View.VISIBLE);
                            viewHolder.starThree.setVisibility(View.GONE);
                        } else {
                            // Any non-zero star value other than 2 or 3 lands here and shows one
                            // star; this includes 1, negatives and values above 3.
                            viewHolder.starOne.setVisibility(View.VISIBLE);
                            viewHolder.starTwo.setVisibility(View.GONE);
                            viewHolder.starThree.setVisibility(View.GONE);
                        }
                    } else {
                        if (checkpoints.get(i).getNumber() == 100) {
                            // Larger text for level 100; every bind resets the size first.
                            viewHolder.itemText.setTextSize(22);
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
            // Without records, level 100 is found by position rather than by id: position 99 is
            // the hundredth tile.
            if (viewHolder.getPosition() == 99) {
                viewHolder.itemText.setTextSize(22);
            }
            viewHolder.defaultLayout.setVisibility(View.VISIBLE);
            viewHolder.playAlwaysLayout.setVisibility(View.GONE);
        }
        // Listeners are replaced on each bind. The holder's position is read at click time, not
        // captured at bind time.
        viewHolder.defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that come less than 500 ms after the last accepted one. The timestamp
                // is shared by both tiles and all rows, so a tap anywhere blocks the others too.
                // Example: if a tap is accepted at 1000 ms, a tap at 1400 ms is dropped and one at
                // 1500 ms is accepted.
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                MiscUtils.playClickSound();

                // Starts the detail screen for result with request code 0. The cast throws
                // ClassCastException if the adapter was built with a context that is not an
                // Activity.
                Intent intent = new Intent(context, PointDetailActivity.class);
                // The detail screen receives the bank id under the key "id", not the list
                // position.
                intent.putExtra("id", questionBanks.get(viewHolder.getPosition()).getId());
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
                intent.putExtra("id", questionBanks.get(viewHolder.getPosition()).getId());
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item the parent's layout
        // params; RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_checkpoint, parent, false);
        return new CheckpointViewHolder(view);
    }

    /**
     * Looks up the tile's views once per inflated item, so binds do not search the view tree
     * again.
     */
    public class CheckpointViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout defaultLayout, playAlwaysLayout;
        public TextView itemText, writeText;
        public ImageView starOne, starTwo, starThree;

        public CheckpointViewHolder(@NonNull View itemView) {
            super(itemView);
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
     * Time in ms of the last accepted tile tap. The starting value of 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;


    /**
     * On touch-down, shrinks a tile to 93% and restores it 200 ms later, whenever the finger
     * actually lifts. Returning false leaves the event unconsumed, so the click listener still
     * fires.
     */
    public void attachPressEffect(View tile) {
        tile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(0.93f).scaleY(0.93f).setDuration(50).start();
                    // new Handler() binds to the calling thread's looper. Here that is the main
                    // thread, where touch events are delivered.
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
