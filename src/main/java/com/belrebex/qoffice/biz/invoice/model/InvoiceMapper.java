/*
 * Converts invoice-title protocol objects to InvoiceVo and back through a MapStruct mapper. The
 * single-object methods are abstract and implemented by InvoiceMapperImpl, and the list and byte
 * helpers here build on them.
 */
package com.belrebex.qoffice.biz.invoice.model;

import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class InvoiceMapper {

    /**
     * Mappers.getMapper finds InvoiceMapperImpl in this package by its Impl naming convention.
     */
    public static InvoiceMapper INSTANCE = Mappers.getMapper(InvoiceMapper.class);

    public abstract InvoiceVo aceToVo(InvoiceTitleInfo ace);

    public abstract InvoiceTitleInfo voToAce(InvoiceVo vo);

    /**
     * Decodes the bytes as GBK text. Both null input and an unsupported charset give an empty
     * string.
     */
    public String aceToCode(byte[] codeInfo) {
        if (codeInfo == null) {
            return "";
        }
        String codes = "";
        try {
            codes = new String(codeInfo, "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return codes;
    }

    /**
     * Keeps the input order. A null element becomes a null entry, because aceToVo returns null for
     * it. The list itself must be non-null.
     */
    public List<InvoiceVo> acesToVos(List<InvoiceTitleInfo> aces)
    {
        List<InvoiceVo> titles = new ArrayList<>();
        for (InvoiceTitleInfo ace : aces) {
            titles.add(aceToVo(ace));
        }
        return titles;
    }
}
