/*
 * A fragment that searches for beacon tag labels and shows them as a tappable list. onResume
 * starts a search when no results are held yet. The request's page listener turns each non-map
 * result into a Link and appends it to mResults, and on completion or error it posts a private
 * done event. EventBus is registered between onStart and onStop and delivers that event on the
 * main thread, where onUpdateUIEvent hides the progress bar and shows either the list or a
 * no-results message. The adapter reads mResults directly, and tapping a row or the cancel button
 * posts an OpenLinkEvent.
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

public class TagLabelBottomSheet extends Fragment {
    /**
     * The search in flight, kept so it can be cancelled before a new search replaces it and in
     * onDestroy.
     */
    private SearchRequest mRequest;

    private TextView cancelButton;
    /**
     * A raw list of Link objects filled by the page listener. It stays null until the first load,
     * and onResume uses that to choose between searching and only redrawing.
     */
    private List mResults;
    private LinksAdapter mAdapter;
    private ProgressBar progressBar;
    private TextView noResultsText;
    private RecyclerView recyclerView;
    private EditorKey appKey;

    /**
     * Clears the results to a fresh empty list and replaces any running search. The list and the
     * no-results text are hidden until the done event decides which one to show.
     */
    private void loadResults() {
        progressBar.setVisibility(View.VISIBLE);
        mResults = new ArrayList<Link>();

        // The old request is cancelled before the field is overwritten, so the fragment never
        // loses its handle on a running search.
        if (mRequest != null) {
            mRequest.cancel();
        }

        // The search asks for kind=beacontag with a limit of 50, using the key read in onCreate.
        // Each page received goes through onResponse.
        mRequest = new SearchRequest.Builder()
                .setQuery("kind=beacontag")
                .setLimit(50)
                .setAppKey(appKey)
                .setListener(new MeridianRequest.PageListener<SearchResponse>() {

                    public void handleResponse(SearchResponse response) {
                        for (SearchResult item : response.getResults()) {
                            // Map results are skipped. For example, a page of 3 results with one
                            // map adds 2 links.
                            if (item.getType() == SearchResult.ResultType.MAP) {
                                continue;
                            }
                            Link link = Link.forSearchResult(item);
                            mResults.add(link);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion and error post the same event, so the progress bar is hidden
                        // either way. After an error, whatever pages already arrived are shown, or
                        // the empty message if none did.
                        new TagLabelSearchDoneEvent().post();
                    }

                    @Override
                    public void onResponse(SearchResponse response) {
                        handleResponse(response);
                    }
                })
                .setErrorListener(new MeridianRequest.ErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        new TagLabelSearchDoneEvent().post();
                    }
                }).build();
        mRequest.sendRequest();
        recyclerView.setVisibility(View.GONE);
        noResultsText.setVisibility(View.GONE);
    }

    /**
     * The key is stored in the arguments under the same string that onCreate reads, so both
     * strings must stay equal.
     */
    public static TagLabelBottomSheet newInstance(EditorKey appKey) {
        TagLabelBottomSheet tagLabelBottomSheet = new TagLabelBottomSheet();

        // A freshly constructed fragment normally has no arguments, so a new Bundle is made here.
        Bundle bundle = tagLabelBottomSheet.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("meridian.TagLabelBottomSheet.AppKey", appKey);
        tagLabelBottomSheet.setArguments(bundle);

        return tagLabelBottomSheet;
    }

    protected void cancelRequests() {
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, appKey stays null and the search is built with a null key.
        if(getArguments() != null) {
            appKey = (EditorKey) getArguments().getSerializable("meridian.TagLabelBottomSheet.AppKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mr_tag_label_sheet, container, false);

        recyclerView = view.findViewById(R.id.ftl_list);
        noResultsText = view.findViewById(R.id.ftl_no_results_text);
        progressBar = view.findViewById(R.id.ftl_progress);
        cancelButton = view.findViewById(R.id.mr_ftl_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button does not stop the request. It only posts a link back to
                // search.
                OpenLinkEvent.link(Link.search()).post();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter with the view is why onUpdateUIEvent checks it for null before
        // notifying.
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request outlives the view and is only cancelled when the fragment itself is
        // destroyed.
        cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When results already exist, for example after the view was recreated, the done event is
        // reposted to redraw them instead of searching again.
        if (mResults != null) {
            new TagLabelSearchDoneEvent().post();
        } else {
            loadResults();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, hence the check.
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

    /**
     * Always runs on the main thread, whichever thread posted the event. mResults is non-null
     * here, since the event is only posted after loadResults set it or when onResume found it set.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUIEvent(final TagLabelSearchDoneEvent event) {
        progressBar.setVisibility(View.GONE);

        if (mResults.size() ==0 ) {
            recyclerView.setVisibility(View.GONE);
            // The no-results text is formatted with the localized labels string.
            String noResultsTitle = getString(R.string.mr_search_no_results, getString(R.string.mr_labels));
            noResultsText.setText(noResultsTitle);
            noResultsText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                // Rows were appended without per-item notifications, so the whole list is
                // refreshed at once.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView has found recyclerView, which must exist before the adapter
        // is attached.
        mAdapter = new LinksAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * A private event type, so only this fragment's subscriber receives these posts. The tag list
     * sheet uses its own type.
     */
    private class TagLabelSearchDoneEvent extends BaseEvent {}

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

            holder.icon.setImageResource(R.drawable.mr_ic_tag_label);
            holder.title.setText(link.getName());
            // getContext is null once detached. The tint and text colour are then skipped, but the
            // text is still set.
            if (getContext() != null) {
                ColorUtil.tintImageView(holder.icon, ContextCompat.getColor(getContext(), R.color.mr_color_secondary));
                holder.title.setTextColor(ContextCompat.getColor(getContext(), R.color.mr_color_secondary));
            }

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            // Reports zero rows until the first load creates the list.
            return mResults != null ? mResults.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          bindLink((ViewHolder) holder, position);
        }
    }
}
