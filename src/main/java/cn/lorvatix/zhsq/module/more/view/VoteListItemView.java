/*
 * Shows one row in a vote list: the title, a hint for the tap action and a status label. Both
 * texts come from the model's status together with its vote status, which acts as a participation
 * flag. For example, status 1 with vote status 1 gives the participated label and the view-results
 * hint, while status 1 with vote status 0 gives published and fill-in. Unknown status values are
 * treated like 0.
 */
package cn.lorvatix.zhsq.module.more.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorvatix.zhsq.R;
import cn.lorvatix.zhsq.control.list.GpMiscListViewItem;
import cn.lorvatix.zhsq.module.more.model.VoteListModel;

public class VoteListItemView extends GpMiscListViewItem<VoteListModel> {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_status)
    TextView tv_status;

    private Context context;

    public VoteListItemView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }
    /**
     * Participation changes the label only while the status is 1; status 2 always reads as
     * finished.
     */
    private String conventStatus(int status, int isParticipate) {
        switch (status) {
            case 0:
                return context.getResources().getString(R.string.unpublished);
            case 1:
                if (isParticipate == 1) {
                    return getResources().getString(R.string.participated);
                }
                return context.getResources().getString(R.string.published);
            case 2:
                return context.getResources().getString(R.string.finished);
            default:
                return context.getResources().getString(R.string.unpublished);
        }
    }

    /**
     * Results are offered once the user has taken part in a status-1 vote or the status is 2;
     * every other case, including unknown values, offers filling in.
     */
    private String conventStr(int status, int isParticipate) {
        switch (status) {
            case 0:
                return context.getResources().getString(R.string.click_to_fill_in);
            case 1:
                if (isParticipate == 1) {
                    return getResources().getString(R.string.click_to_view_results);
                }
                return context.getResources().getString(R.string.click_to_fill_in);
            case 2:
                return context.getResources().getString(R.string.click_to_view_results);
            default:
                return context.getResources().getString(R.string.click_to_fill_in);
        }
    }

    @Override
    protected void updateData(VoteListModel data, int position) {
        tv_name.setText(data.getTitle());
        // The hint text is shown in the view bound to tv_company_name.
        tv_company_name.setText(conventStr(data.getStatus(), data.getVoteStatus()));
        tv_status.setText(conventStatus(data.getStatus(), data.getVoteStatus()));
    }

    @Override
    protected int getContentView() {
        return R.layout.item_view_vote_list;
    }

}
