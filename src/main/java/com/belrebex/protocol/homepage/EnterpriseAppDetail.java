/*
 * Packs an app record and its subscription relations as two nested structures behind a fixed field
 * count of 2, and reads them back in the same order. The constructor fills both fields so size()
 * and packData can call into them at once. unpackData recreates either one if a setter left it
 * null.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class EnterpriseAppDetail implements PackStruct
{
    protected EnterpriseAppInfo app_;
    protected SubscribeRelations subscribeRelations_;

    public EnterpriseAppDetail() {
        this.app_ = new EnterpriseAppInfo();
        this.subscribeRelations_ = new SubscribeRelations();
    }
    
    public static ArrayList<String> names() {
        final ArrayList<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("app");
        fieldNames.add("subscribeRelations");
        return fieldNames;
    }
    
    public EnterpriseAppInfo getApp() {
        return this.app_;
    }
    
    public void setApp(final EnterpriseAppInfo app) {
        this.app_ = app;
    }
    
    public SubscribeRelations getSubscribeRelations() {
        return this.subscribeRelations_;
    }
    
    public void setSubscribeRelations(final SubscribeRelations subscribeRelations) {
        this.subscribeRelations_ = subscribeRelations;
    }
    
    @Override
    public int size() {
        // One byte for the field count and one tag byte for app_, then app_'s own size, then a tag
        // byte for subscribeRelations_ and its size.
        int size = 1 + 1;
        size += this.app_.size();
        ++size;
        size += this.subscribeRelations_.size();
        return size;
    }
    
    @Override
    public void packData(final MessagePacker packer) {
        // The count is fixed at 2 because neither field can be left off.
        packer.putByte((byte)2);
        packer.putByte((byte)6);
        this.app_.packData(packer);
        packer.putByte((byte)6);
        this.subscribeRelations_.packData(packer);
    }
    
    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        final byte packFieldsCount = packer.getByte();
        if (packFieldsCount < (byte)2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }else {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Nested structures are unpacked into the existing objects, so a null field must be
            // replaced first.
            if (this.app_ == null) {
                this.app_ = new EnterpriseAppInfo();
            }
            this.app_.unpackData(packer);
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (this.subscribeRelations_ == null) {
                this.subscribeRelations_ = new SubscribeRelations();
            }
            this.subscribeRelations_.unpackData(packer);
            // Extra fields are skipped so a longer message still reads to its end.
            for (int i = 2; i < packFieldsCount; ++i) {
                packer.skipField();
            }
            return;
        }
    }
}
