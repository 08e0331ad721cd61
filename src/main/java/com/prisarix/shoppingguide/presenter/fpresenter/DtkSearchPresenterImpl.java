/*
 * Drives the search page. loadHotWords wires the search bar, the related-word list and the
 * clear-history row, then fetches the hot words; loadCategories fetches the hot categories, and
 * refreshHistory redraws the history from KeywordCache. Server words all go through loadWords,
 * which signs a request, takes the answer on the main thread and hands only the names to a
 * callback. Hot words, categories and history then go through showTags, which fills a tag layout
 * and hides its block when the list is empty. Every tap ends in the view's searchKeyword, and
 * search and openResult record the word and open the results page.
 */
package com.prisarix.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app96823.R;
import com.prisarix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.prisarix.shoppingguide.model.response.ResponseData;
import com.prisarix.shoppingguide.network.ApiClient;
import com.prisarix.shoppingguide.network.RequestSigner;
import com.prisarix.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.prisarix.shoppingguide.storage.prefs.KeywordCache;
import com.prisarix.shoppingguide.ui.fragment.view.DtkSearchView;
import com.prisarix.shoppingguide.util.stat.FragmentStatUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search page: hot words and hot categories from the server as tags, the search history kept on
 * the device, related words while typing; any of them or the search icon searches its keyword.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /** Runs once, after the views are bound: wires the search bar and the clear row, then loads the hot words. */
    @Override
    public void loadHotWords() {
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.searchKeyword(view.getKeyword());
            }
        });
        // Every edit, a deletion included, starts a related-words request, and each answer
        // replaces the list when it arrives.
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadRelativeWords(view.getKeyword());
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The related list holds the plain strings of the ArrayAdapter set in
                // loadRelativeWords, hence the cast.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshHistory rereads the stored history right after the clear, so the history
                // block shows the new state.
                KeywordCache.clearHistory(view.getCurrentActivity());
                refreshHistory();
            }
        });
        // No keyword is passed, so no kw parameter is sent; the tags appear only once the answer
        // arrives, and a failed request leaves the block as it was.
        loadWords("search/hot", null, new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                showTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), words);
            }
        });
    }

    @Override
    public void loadCategories() {
        loadWords("search/category", null, new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                showTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(), words);
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New goodsSearchHotNew) {
        // Only the bean's name is used; its other fields play no part in the search.
        openResult(view.getCurrentActivity(), goodsSearchHotNew.getName());
    }

    @Override
    public void refreshHistory() {
        showTags(view.getLinearHistoryList(), view.getFlowlayoutSearchHistory(), KeywordCache.getHistory(view.getCurrentActivity()));
    }

    /** Records the keyword in the history and opens its search results page (also the all-goods search's). */
    public static void openResult(Context context, String keyword) {
        KeywordCache.addHistory(context, keyword);
        // Uri.encode escapes the keyword for the query, so a space becomes %20. The address
        // follows the same system property as the API client, and the 30 * 1000 goes to openUrl
        // unchanged.
        FragmentStatUtil.openUrl(context, ApiClient.baseUrl("https://mapi.shop.example/") + "search?kw=" + Uri.encode(keyword), 30 * 1000);
    }

    /** Lists the server's words related to the keyword; none while the keyword is empty. */
    private void loadRelativeWords(final String keyword) {
        // An emptied search box hides the related list at once, without a request; this relies on
        // the view never giving a null keyword.
        if (keyword.equals("")) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        loadWords("search/relative", keyword, new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                // Each answer sets a fresh ArrayAdapter, and an answer with no words hides the
                // list instead of showing it empty.
                view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getCurrentActivity(), android.R.layout.simple_list_item_1, words));
                view.getLayoutSearchWordRelative().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** Asks the server for the words of the route (with kw when keyword is given) and hands on their names. */
    private void loadWords(String route, String keyword, final Action1<List<String>> show) {
        Map<String, Object> map = new HashMap<>();
        // The route and every other value are encoded here, because sign copies values as they
        // are.
        map.put("r", RequestSigner.encode(route));
        if (keyword != null)
            map.put("kw", RequestSigner.encode(keyword));

        // A new client is built for each request; the answer is parsed on an I/O thread and
        // delivered on the main thread, so the callback may touch views.
        ApiClient.create("https://mapi.shop.example/")
                .getSearchWords(RequestSigner.sign(map, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseData<List<Goods_Search_Hot_New>> response) {
                        // A non-zero status is dropped silently, so the earlier tags or list stay
                        // as they were; a failure only prints its stack trace.
                        if (response.getStatus() == 0) {
                            List<String> words = new ArrayList<>();
                            // getData must be non-null when the status is 0, since the loop reads
                            // it without a check.
                            for (Goods_Search_Hot_New word : response.getData())
                                words.add(word.getName());
                            show.call(words);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /** Shows the words as tags that search their word when tapped; the block is hidden when there are none. */
    private void showTags(View block, TagFlowLayout tags, final List<String> words) {
        // The whole block is hidden, not only the tag layout, so nothing of it stays on screen
        // without words.
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        tags.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        tags.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // The tag's position indexes the same list the adapter was built from, so the
                // searched word is always the one the tag shows.
                view.searchKeyword(words.get(position));
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }
}
