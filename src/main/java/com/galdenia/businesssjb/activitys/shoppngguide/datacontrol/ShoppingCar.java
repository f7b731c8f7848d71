/*
 * Keeps cart items grouped by warehouse name, plus a map from each item to whether it is selected.
 * addGood merges items that share a sku code in the same warehouse and marks them selected.
 * deleteGood removes a warehouse's selected items, and getOrderRequestData turns one warehouse's
 * selected items into sku-and-count pairs. The list adapter updates the selection through
 * changeCheckMapData as rows are clicked or counts change.
 */
package com.galdenia.businesssjb.activitys.shoppngguide.datacontrol;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCar {
  /**
   * Maps each warehouse name to its items. deleteGood removes a warehouse's key once its list is
   * empty.
   */
  private Map<String, List<ShoppingCarItemBean>> data = new HashMap<>();
  /**
   * Maps each item to its selected flag. An unchecked item stays in this map with the value false.
   */
  private Map<ShoppingCarItemBean, Boolean> checkMap = new HashMap<>();

   public Map<String, List<ShoppingCarItemBean>> getData(){
    return data;
  }

  public void addGood(@NonNull ShoppingCarItemBean sb) {
     // Gets the warehouse's stored list, or a new empty list that is not yet in the map.
     List<ShoppingCarItemBean> shoppingCarItemBeans = checkGoodList(sb);
     if (shoppingCarItemBeans.isEmpty()){
       shoppingCarItemBeans.add(sb);
       data.put(sb.getWarehouseName(),shoppingCarItemBeans);
     }else {
       // If the same sku is already in this warehouse, the counts are added: 1 stored plus 2 added
       // gives 3. Otherwise the new item is appended.
       ShoppingCarItemBean shoppingCarItemBean = checkGood(sb);
       if (shoppingCarItemBean!=null){
         shoppingCarItemBean.setNumber(shoppingCarItemBean.getNumber() + sb.getNumber());
       }else {
         shoppingCarItemBeans.add(sb);
       }
     }
    // Marks the stored item as selected. After a merge this is the existing item, not sb.
    checkMap.put(checkGood(sb),true);
  }

  /**
   * 查看select的总仓是否有选择的商品
   */
  public boolean haveChoose(String warehouseName){
    // Iterates a copy of the warehouse's list and returns true at the first selected item.
    List<ShoppingCarItemBean> tListUnData=new ArrayList();
    tListUnData.addAll(data.get(warehouseName));
    for (int i = 0; i < tListUnData.size(); i++) {
      if (checkIsChoose(tListUnData.get(i))){
        return true;
      }
    }
    return false;
  }

  public void deleteGood(String warehouseName){
    // Loops over a copy so that items can be removed from the live list during the loop.
    List<ShoppingCarItemBean> tListUnData=new ArrayList();
    tListUnData.addAll(data.get(warehouseName));
    for (int i = 0; i < tListUnData.size(); i++) {
      ShoppingCarItemBean shoppingCarItemBean=tListUnData.get(i);
      if (checkIsChoose(shoppingCarItemBean)) {
        checkMap.remove(shoppingCarItemBean);
        data.get(warehouseName).remove(shoppingCarItemBean);
      }
    }
    // An emptied warehouse is dropped so it no longer appears in getData.
    if (data.get(warehouseName).isEmpty()){
      data.remove(warehouseName);
    }
  }

  /**
   * Matches by sku code within the item's own warehouse only, so the same sku stored under another
   * warehouse is not found.
   */
  public ShoppingCarItemBean checkGood(@NonNull ShoppingCarItemBean sb){
    if (checkGoodList(sb).isEmpty()){
      return null;
    }else {
      for (ShoppingCarItemBean sb2 : checkGoodList(sb)){
        if (sb2.getSkuCode().equals(sb.getSkuCode())){
          return sb2;
        }
      }
      return null;
    }
  }

  private List<ShoppingCarItemBean> checkGoodList(@NonNull ShoppingCarItemBean sb){
    return data.get(sb.getWarehouseName())==null ? new ArrayList<>():data.get(sb.getWarehouseName());
  }

  /**
   * Sums the counts of every item in checkMap, selected or not. For example, A×3 selected and B×2
   * unselected give 5.
   */
  public int getAllCount(){
    int count=0;
    for (Map.Entry<ShoppingCarItemBean,Boolean> entry : checkMap.entrySet()){
        count+=entry.getKey().getNumber();
      }
    return count;
  }

  public boolean checkIsChoose(ShoppingCarItemBean bean) {
    return checkMap.get(bean);
  }

  public void changeCheckMapData(ShoppingCarItemBean bean, boolean choose) {
    checkMap.put(bean, choose);
  }

  /**
   * Only the selected items of the named warehouse are included, each as a ChooseRequestBean.
   */
  public List<ChooseRequestBean> getOrderRequestData(String warehousename) {
    List<ShoppingCarItemBean> shoppingCarItemBeans=data.get(warehousename);
    List<ChooseRequestBean> dataControlData=new ArrayList<>();
    for (ShoppingCarItemBean shoppingCarItemBean : shoppingCarItemBeans) {
      if (checkIsChoose(shoppingCarItemBean)){
        dataControlData.add(new ChooseRequestBean(shoppingCarItemBean));
      }
    }
    return dataControlData;
  }

  /**
   * Carries a sku code and a count. toString gives, for example, {sku='X1', num=2}.
   */
  class ChooseRequestBean {
    public ChooseRequestBean(ShoppingCarItemBean sb) {
      sku = sb.getSkuCode();
      num = sb.getNumber();
    }

    String sku;
    int num;

    @Override
    public String toString() {
      return "{" +
          "sku='" + sku + '\'' +
          ", num=" + num +
          '}';
    }
  }
}
