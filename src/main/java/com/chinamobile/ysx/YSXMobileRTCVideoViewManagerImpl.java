/*
 * Implements the video view manager interface without any behaviour. Coordinate conversions return
 * 0, the add methods return false, and the update, remove and destroy methods do nothing. No state
 * is held, so calls can come in any order.
 */
package com.chinamobile.ysx;

public class YSXMobileRTCVideoViewManagerImpl implements YSXMobileRTCVideoViewManager{
  @Override
  public void destory() {

  }

  @Override
  public float viewToShareContentX(float x) {
    // Every share-content coordinate conversion ignores its input and returns 0. For example,
    // viewToShareContentX(120f) gives 0f.
    return 0;
  }

  @Override
  public float viewToShareContentY(float y) {
    return 0;
  }

  @Override
  public float shareContentToViewX(float x) {
    return 0;
  }

  @Override
  public float shareContentToViewY(float y) {
    return 0;
  }

  @Override
  public boolean addPreviewVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo) {
    // Each add method returns false without attaching a render unit, whatever renderInfo is.
    return false;
  }

  @Override
  public boolean addActiveVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo) {
    return false;
  }

  @Override
  public boolean addAttendeeVideoUnit(long attendeeID, YSXMobileRTCVideoUnitRenderInfo renderInfo) {
    return false;
  }

  @Override
  public boolean addShareVideoUnit(long attendeeID, YSXMobileRTCRenderInfo renderInfo) {
    return false;
  }

  @Override
  public void updateActiveVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo) {

  }

  @Override
  public void updateAttendeeVideoUnit(long attendeeID, YSXMobileRTCVideoUnitRenderInfo renderInfo) {

  }

  @Override
  public void updatePreviewVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo) {

  }

  @Override
  public void updateShareVideoUnit(YSXMobileRTCRenderInfo renderInfo) {

  }

  @Override
  public void removeAllVideoUnits() {

  }

  @Override
  public void removePreviewVideoUnit() {

  }

  @Override
  public void removeActiveVideoUnit() {

  }

  @Override
  public void removeAllAttendeeVideoUnit() {

  }

  @Override
  public void removeAttendeeVideoUnit(long attendeeId) {

  }

  @Override
  public void removeShareVideoUnit() {

  }
}
