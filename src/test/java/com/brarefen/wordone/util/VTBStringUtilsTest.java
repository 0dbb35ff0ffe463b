/*
 * Pins the string helpers of VTBStringUtils to fixed input and output pairs: file endings by
 * document type, type letters from a name or URL, template list names by type, size text and URL
 * query building.
 */
package com.brarefen.wordone.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class VTBStringUtilsTest {

    @Test
    public void fileNameGetsTheEndingOfItsType() {
        // word, ppt and excel add the x ending only when the name lacks an ending of its type; pdf
        // names are left unchanged.
        assertEquals("a.docx", VTBStringUtils.getModeEndsWith("word", "a"));
        assertEquals("a.doc", VTBStringUtils.getModeEndsWith("word", "a.doc"));
        assertEquals("b.pptx", VTBStringUtils.getModeEndsWith("ppt", "b"));
        assertEquals("b.ppt", VTBStringUtils.getModeEndsWith("ppt", "b.ppt"));
        assertEquals("c.xlsx", VTBStringUtils.getModeEndsWith("excel", "c"));
        assertEquals("d", VTBStringUtils.getModeEndsWith("pdf", "d"));
    }

    @Test
    public void modelTypeComesFromTheNameEnding() {
        assertEquals("w", VTBStringUtils.getModelType("http://h/x.docx"));
        assertEquals("w", VTBStringUtils.getModelType("x.doc"));
        assertEquals("p", VTBStringUtils.getModelType("x.pptx"));
        assertEquals("s", VTBStringUtils.getModelType("x.xlsx"));
        assertEquals("p", VTBStringUtils.getModelType("x.ppt"));
    }

    @Test
    public void templateListNameFollowsTheType() {
        assertEquals("word_data", VTBStringUtils.getFileNameWithType("word"));
        assertEquals("excel_template_with_img", VTBStringUtils.getFileNameWithType("excel"));
        assertEquals("ppt_data_with_img", VTBStringUtils.getFileNameWithType("ppt"));
        // An unknown type falls back to the word list name.
        assertEquals("word_data", VTBStringUtils.getFileNameWithType("other"));
    }

    @Test
    public void sizeTextUsesBytesKilobytesAndMegabytes() {
        // 1024 bytes stays a bare number. 1536 / 1024 = 1.5 gives 1.5KB, and 1048576 bytes is
        // still 1024.0KB, so megabytes start above that. 2621440 / 1048576 = 2.5 gives 2.5M.
        assertEquals("1024", VTBStringUtils.generatorFileSizeStrValue(1024));
        assertEquals("1.5KB", VTBStringUtils.generatorFileSizeStrValue(1536));
        assertEquals("1024.0KB", VTBStringUtils.generatorFileSizeStrValue(1024 * 1024));
        assertEquals("2.5M", VTBStringUtils.generatorFileSizeStrValue(5 * 512 * 1024));
    }

    @Test
    public void urlCarriesTheQueryWithoutATrailingAmpersand() {
        // LinkedHashMap keeps insertion order, so the joined query string is predictable.
        Map<String, String> query = new LinkedHashMap<>();
        query.put("a", "1");
        query.put("b", "2");
        assertEquals("http://h/p?a=1&b=2", VTBStringUtils.getUrl("http://h/p", query));
        // An empty query still leaves the question mark.
        assertEquals("http://h/p?", VTBStringUtils.getUrl("http://h/p", new LinkedHashMap<>()));
    }
}
