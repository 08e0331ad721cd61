/*
 * Types the ddq/miu answer so that its data parses into IntentData, whose only field is url.
 */
package com.prisarix.shoppingguide.model.response;

/**
 * The answer of ddq/miu: the address that opens a rush goods.
 */
public class ResponseEveryRushIntentData extends ResponseData<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
