package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

/**
 * Read-only view of one purchasable variant: its name, code, price, freight and tax values, image,
 * warehouse, model, stock and purchase limit.
 */
public interface ProdectSKU {

  String getSkuName();

  String getSku();

  double getPrice();

  double getFreightValue();

  double getTaxRateValue();

  String getImageUrl();

  String getWarehouseName();

  String getModel();

  int getStock();

  int getLimitNum();
}
