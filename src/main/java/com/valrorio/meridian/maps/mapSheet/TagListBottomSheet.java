/*
 * A fragment that lists the asset beacons carrying one tag label, under that label's title.
 * newInstance stores the key, label id and label title in the arguments. onResume then runs a
 * search built from the id unless results are already held. The page listener appends each non-map
 * result as a Link to mResults and posts a private done event on completion or error. EventBus,
 * registered between onStart and onStop, delivers that event on the main thread, where the list or
 * a no-results message naming the label is shown. The adapter reads mResults directly, and tapping
 * a row or the cancel button posts an OpenLinkEvent.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.meridian.R;
import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.internal.util.ColorUtil;
import com.valrorio.meridian.requests.MeridianRequest;
import com.valrorio.meridian.requests.SearchRequest;
import com.valrorio.meridian.search.SearchResponse;
import com.valrorio.meridian.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagListBottomSheet extends Fragment {
    /**
     * The running search, cancelled before being replaced and in onDestroy.
     */
    private SearchRequest mRequest;

    private TextView cancelButton;
    private TextView titleText;
    /**
     * A raw list of Link objects. It is null until the first load, and onResume uses that to
     * decide whether to search.
     */
    private List mResults;
    private LinksAdapter mAdapter;
    private ProgressBar progressBar;
    private TextView noResultsText;
    private RecyclerView recyclerView;

    /**
     * Resets the results and replaces any running search. Everything after the cancel needs the
     * arguments written by newInstance.
     */
    private void loadResults() {
       progressBar.setVisibility(View.VISIBLE);
        mResults = new ArrayList<Link>();

        // The old request is cancelled before the field is overwritten, so the handle on a running
        // search is never lost.
        if (mRequest != null) {
            mRequest.cancel();
        }

        if(getArguments() != null) {
            EditorKey appKey = (EditorKey) getArguments().getSerializable("meridian.TagListBottomSheet.AppKey");
            // The label id is spliced into the query unescaped. For example, id 42 gives
            // tag_ids:(42) AND kind=assetbeacon AND NOT is_control_tag:true, which selects asset
            // beacons with that tag that are not control tags. No limit is set here.
            String query = "tag_ids:(" + getArguments().getString("TAG_LABEL_ID") + ") AND kind=assetbeacon AND NOT is_control_tag:true";
            mRequest = new SearchRequest.Builder()
                    .setQuery(query)
                    .setAppKey(appKey)
                    .setListener(new MeridianRequest.PageListener<SearchResponse>() {

                        public void handleResponse(SearchResponse response) {
                            for (SearchResult item : response.getResults()) {
                                // Map results are skipped, so a page of 4 results with one map
                                // adds 3 links.
                                if (item.getType() == SearchResult.ResultType.MAP) {
                                    continue;
                                }
                                Link link = Link.forSearchResult(item);
                                mResults.add(link);
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Completion and error post the same event, so the progress bar always
                            // hides once the request ends.
                            new TagListSearchDoneEvent().post();
                        }

                        @Override
                        public void onResponse(SearchResponse response) {
                            handleResponse(response);
                        }
                    })
                    .setErrorListener(new MeridianRequest.ErrorListener() {
                        @Override
                        public void onError(Throwable e) {
                            new TagListSearchDoneEvent().post();
                        }
                    }).build();
            mRequest.sendRequest();
            // The list and empty text stay hidden until the done event chooses between them.
            recyclerView.setVisibility(View.GONE);
            noResultsText.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter named title is stored as TAG_LABEL and titleId as TAG_LABEL_ID. The query uses
     * the id, while the header and empty message use the title.
     */
    public static TagListBottomSheet newInstance(EditorKey appKey, String title, String titleId) {
        TagListBottomSheet tagLabelBottomSheet = new TagListBottomSheet();

        // A new fragment normally has no arguments yet, so a fresh Bundle is created.
        Bundle bundle = tagLabelBottomSheet.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("meridian.TagListBottomSheet.AppKey", appKey);
        bundle.putString("TAG_LABEL_ID", titleId);
        bundle.putString("TAG_LABEL", title);

        tagLabelBottomSheet.setArguments(bundle);

        return tagLabelBottomSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mr_tag_label_sheet, container, false);

        recyclerView = view.findViewById(R.id.ftl_list);
        noResultsText = view.findViewById(R.id.ftl_no_results_text);
        titleText = view.findViewById(R.id.mr_ftl_title);
        progressBar = view.findViewById(R.id.ftl_progress);
        cancelButton = view.findViewById(R.id.mr_ftl_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Posts a link back to search. It does not cancel the request.
            OpenLinkEvent.link(Link.search()).post();
          }
        });

        if(getArguments() != null) {
            // The header shows the label title passed to newInstance.
            titleText.setText(getArguments().getString("TAG_LABEL"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the adapter is dropped with the view, the done handler checks it for null.
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is cancelled only when the fragment itself is destroyed, not when its view
        // is.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Existing results are redrawn by reposting the done event instead of searching again, for
        // example when the view is recreated.
        if (mResults != null) {
            new TagListSearchDoneEvent().post();
        } else {
            loadResults();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUIEvent(final TagListSearchDoneEvent event) {
        progressBar.setVisibility(View.GONE);

        if (mResults.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            // The empty message names the label title, unlike the label sheet, which uses a fixed
            // string.
            String noResultsTitle = getString(R.string.mr_search_no_results, getArguments().getString("TAG_LABEL"));
            noResultsText.setText(noResultsTitle);
            noResultsText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                // Rows were appended without per-item notifications, so the whole list is
                // refreshed.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has found recyclerView.
        mAdapter = new LinksAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * A private event type that keeps this fragment's done events apart from the label sheet's.
     */
    private class TagListSearchDoneEvent extends BaseEvent {}

    class LinksAdapter extends RecyclerView.Adapter {

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout layout;
            ImageView icon;
            TextView title;

            public ViewHolder(RelativeLayout v) {
                super(v);
                layout = v;
                icon = (ImageView) v.findViewById(R.id.ft_li_icon);
                title = (TextView) v.findViewById(R.id.ft_li_link_title);
            }
        }

        public void bindLink(ViewHolder holder, int position) {
            // The cast is needed because mResults is a raw List.
            final Link link = (Link) mResults.get(position);

            holder.icon.setImageResource(R.drawable.mr_ic_tag2);
            holder.title.setText(link.getName());
            // When detached, getContext is null and the colours are skipped, but the name is still
            // set.
            if (getContext() != null) {
                ColorUtil.tintImageView(holder.icon, ContextCompat.getColor(getContext(), R.color.mr_color_secondary));
                holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.mr_color_secondary));
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row posts the link marked as coming from search, along with the
                    // tapped view.
                    OpenLinkEvent.link(link).fromSearch().fromView(view).post();
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelativeLayout v = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mr_tag_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Zero rows until the first load creates the list.
            return mResults != null ? mResults.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLink((ViewHolder) holder, position);
        }
    }
}
