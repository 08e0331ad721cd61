package com.prisarix.shoppingguide.model.response;

import com.prisarix.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The answer of ddq/every and of the other goods-list routes.
 */
public class ResponseEveryRush extends ResponseData<List<EveryRushGoodsBean>> {
}
