package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

/**
 * Read-only view of a product group: its code and image url.
 */
public interface ProdectSPU {
  String getSpuCode();

  String getImageUrl();
}
