/*
 * Runnable that wraps the current search box text in a TokenRequest and sends it as a suggestion
 * request, with replies going to a SuggestApiCallback for the same activity.
 */
package com.yr.smblog.search;

import com.yr.smblog.api.SearchSuggestRequest;
import com.yr.smblog.request.TokenRequest;

final class SuggestionLoader
  implements Runnable
{
  final SearchSuggestActivity activity;

  SuggestionLoader(SearchSuggestActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    new SearchSuggestRequest(new SuggestApiCallback(activity)).sendSearchSuggest(new TokenRequest(activity.searchInput.getText().toString()));
  }
}
