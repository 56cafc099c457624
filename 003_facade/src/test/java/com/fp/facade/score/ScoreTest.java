/*
 * Checks the score load in three ways. An xlsx upload through savebean stores the file and returns
 * its code. A JSON save request through the remote facade turns that stored file into a score
 * header and adjustments, and UploadFileScoreThread reads tab-separated text files from disk.
 * Uploads reuse one code to replace the stored file, and thread runs are awaited with join and by
 * polling for rows.
 */
package com.fp.facade.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;
import com.fp.dto.helper.FileHelper;
import com.fp.dto.save.SaveRequest;
import com.fp.facade.FacadeCase;
import com.fp.facadeclient.helper.ServiceLocatorJboss7;
import com.fp.general.score.save.SafeFileScore;
import com.fp.general.score.save.SafeScoreHeaderDetail;
import com.fp.general.score.save.UploadFileScoreThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/** Score files: stored from an upload, turned into a header and its adjustments, or loaded from disk by threads. */
public class ScoreTest extends FacadeCase {

	/**
	 * Every Date cell that xlsx writes gets this value, whatever Date the row holds.
	 */
	private static final Date DAY = Date.valueOf("2024-03-31");

	/**
	 * Builds a one-sheet workbook in which row 0 holds the headers COL0 to COL7 and row i + 1
	 * holds pRows[i]. Dates get the dd/mm/yyyy style, numbers are stored as doubles and anything
	 * else as text.
	 */
	private static byte[] xlsx(Object[]... pRows) throws Exception {
		try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			CellStyle date = wb.createCellStyle();
			date.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("dd/mm/yyyy"));
			org.apache.poi.ss.usermodel.Sheet sheet = wb.createSheet();
			sheet.createRow(0);
			for (int i = 0; i < 8; i++) {
				sheet.getRow(0).createCell(i).setCellValue("COL" + i);
			}
			for (int i = 0; i < pRows.length; i++) {
				Row row = sheet.createRow(i + 1);
				for (int j = 0; j < pRows[i].length; j++) {
					Object v = pRows[i][j];
					// A null value creates no cell, which is how a missing cell is produced, and
					// none of the branches below run for it.
					Cell c = v == null ? null : row.createCell(j);
					if (v instanceof Date) {
						c.setCellValue(DAY);
						c.setCellStyle(date);
					} else if (v instanceof Number) {
						c.setCellValue(((Number) v).doubleValue());
					} else if (v != null) {
						c.setCellValue(v.toString());
					}
				}
			}
			wb.write(out);
			return out.toByteArray();
		}
	}

	private static Map<String, Object> upload(String pFilecode, byte[] pContent) throws Throwable {
		Request r = request("K1", 1);
		r.put("xlsFile", "YES");
		r.put("filecode", pFilecode);
		FileHelper f = new FileHelper();
		f.setExtension("xlsx");
		f.setImage(pContent);
		// Without content an empty file list is sent, which is the no-file case.
		r.put("file", pContent == null ? Collections.emptyList() : Arrays.asList(f));
		return call("savebean", r);
	}

	/**
	 * Goes through the remote facade instead of call: a JSON save request with xlsFile NO asks for
	 * the stored file filecode to be loaded for company 1 on scoredate.
	 */
	private static JSONObject loadScore(String pFilecode, String pDate) throws Throwable {
		JSONObject req = new JSONObject().element("company", 1).element("user", "USER1").element("transactionModule", "K1")
				.element("transactionCode", 1).element("transactionVersion", 1).element("xlsFile", "NO").element("scoredate", pDate)
				.element("companycode", 1).element("filecode", pFilecode);
		String rpc = new JSONObject().element("method", "save").element("params", new JSONArray().element("[" + req + "]")).toString();
		return JSONObject.fromObject(ServiceLocatorJboss7.getInstance().getFacadeRemote().process(rpc, null));
	}

	@Test
	public void scoreExcelIsStoredThenLoaded() throws Throwable {
		register("K1", 1, "S", SafeFileScore.class, SafeScoreHeaderDetail.class);
		sql("insert into TGENERESULTS (RESULTCODE, LANGUAGECODE, DESCRIPTION) values ('GENE-0043', 'ES', 'CALIFICACION NO VALIDA')");
		Object[] a = { DAY, "K1A", "6", "01", "001", "USD", 2.5, "F" };
		Object[] b = { DAY, "K1B", "6", "01", "001", "USD", 10, "F" };
		// codes holds the new file code in brackets, which the next line strips by dropping the
		// first and last character.
		String codes = (String) upload("", xlsx(a, b)).get("codes");
		String code = codes.substring(1, codes.length() - 1);
		assertEquals("USER1", single("select INGRESSUSER from TGENEFILESDETAIL where CODE = " + code));
		assertEquals("0", loadScore(code, "2024-03-31").getString("messageCode"));
		assertEquals(code, single("select FILECODE from TGENESCOREHEADER where COMPANYCODE = 1 and SCOREDATE = DATE '2024-03-31'").toString());
		// The adjustments of 2.5 and 10 for K1A and K1B add up to 12.5, and both are still current
		// with DATETO 2999-12-31.
		assertEquals(12.5, ((Number) single("select sum(MANUALPROVISIONPERCENT) from TGENESCOREADJUSTMENT where ACCOUNT like 'K1%' and COMPANYCODE = 1"
				+ " and DATETO = TIMESTAMP '2999-12-31 00:00:00'")).doubleValue(), 0);
		// the file's date is not the one chosen: the user text comes from TGENERESULTS
		JSONObject error = loadScore(code, "2024-04-01");
		assertEquals("GENE-0043", error.getString("messageCode"));
		assertEquals("CALIFICACION NO VALIDA", error.getString("message"));
		// the file is replaced by one with a missing cell: GENE-0044 has no TGENERESULTS row, its own text answers
		a[5] = null;
		// Uploading with the existing code replaces that file: the same codes come back, and
		// MODIFYUSER is set.
		assertEquals(codes, upload(code, xlsx(a, b)).get("codes"));
		assertEquals("USER1", single("select MODIFYUSER from TGENEFILESDETAIL where CODE = " + code));
		error = loadScore(code, "2024-03-31");
		assertEquals("GENE-0044", error.getString("messageCode"));
		assertEquals("PARÁMETRO NO ENCONTRADO", error.getString("message"));
		// a cell missing in the last row is found as well, the row is not left out
		a[5] = "USD";
		b[5] = null;
		upload(code, xlsx(a, b));
		assertEquals("GENE-0044", loadScore(code, "2024-03-31").getString("messageCode"));
		// no file uploaded: nothing is stored
		Map<String, Object> none = upload("", null);
		assertEquals("0", none.get("messageCode"));
		assertFalse(none.containsKey("codes"));
	}

	@Test
	public void scoreTextFileIsLoadedLineByLine() throws Throwable {
		// A loaded file is moved into the target directory "done". The file name carries
		// 30-04-2024 and so matches the SP pattern.
		File dir = Files.createTempDirectory("score").toFile();
		File target = new File(dir, "done");
		target.mkdir();
		File file = new File(dir, "SC_30-04-2024.txt");
		// There are two good lines, and a third whose date 31/04/XX does not parse, which is
		// expected in TGENESCOREFILEISSUES rather than among the adjustments.
		String lines = "30/04/2024\tK1C\t6\t01\t001\tUSD\t1.5\n30/04/2024\tK1D\t6\t01\t001\tUSD\t2\n31/04/XX\tK1E\t6\t01\t001\tUSD\t3\n";
		Map<String, String> names = new HashMap<String, String>();
		names.put("SP", "SC_dd-MM-yyyy.txt");
		Map<String, Integer> threads = new HashMap<String, Integer>();
		threads.put("SP", 1);
		SaveRequest sr = new SaveRequest();
		sr.setJournalId("K1J");
		for (int run = 0; run < 2; run++) {
			Files.write(file.toPath(), lines.getBytes());
			StringBuilder log = new StringBuilder();
			// Company 2 with one thread for the SP pattern; log collects the thread's messages.
			UploadFileScoreThread t = new UploadFileScoreThread(2, file, "SP", new StringBuilder(target.getPath()), names, threads, log, sr);
			t.start();
			t.join(30000);
			assertFalse(t.isAlive());
			// the second time the same file is refused and stays where it was
			assertEquals(run == 1, log.toString().contains("YA FUE CARGADO"));
			// After the first run the file is gone from dir, moved to done, which is why each pass
			// writes it again.
			assertEquals(run == 1, file.exists());
		}
		assertTrue(new File(target, file.getName()).exists());
		// Only the two valid lines became adjustments, counted once even though the file was
		// offered twice.
		assertEquals(2, ((Number) single("select count(*) from TGENESCOREADJUSTMENT where COMPANYCODE = 2 and FILENAME = 'SC_30-04-2024.txt'")).intValue());
		// Polls up to 50 times, 200 ms apart, for the issue row instead of expecting it as soon as
		// join returns.
		for (int i = 0; i < 50 && ((Number) single("select count(*) from TGENESCOREFILEISSUES where COMPANY = 2")).intValue() == 0; i++) {
			Thread.sleep(200);
		}
		assertEquals("31/04/XX\tK1E\t6\t01\t001\tUSD\t3", single("select LINECONTENT from TGENESCOREFILEISSUES where COMPANY = 2 and LINENUMBER = 3"));
	}

	@Test
	public void scoreFileNamedWithDashesIsLoadedByThreads() throws Throwable {
		// The pattern itself contains dashes, S-P-dd-MM-yyyy.txt. Eight lines are split over four
		// threads for company 3, and the file's own directory is the target.
		File file = new File(Files.createTempDirectory("score").toFile(), "S-P-15-05-2024.txt");
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			lines.append("15/05/2024\tK1G" + i + "\t6\t01\t001\tUSD\t1\n");
		}
		Files.write(file.toPath(), lines.toString().getBytes());
		UploadFileScoreThread t = new UploadFileScoreThread(3, file, "SP", new StringBuilder(file.getParent()), Collections.singletonMap("SP", "S-P-dd-MM-yyyy.txt"),
				Collections.singletonMap("SP", 4), new StringBuilder(), new SaveRequest());
		t.start();
		t.join(30000);
		// All eight lines must arrive, whichever thread loaded them.
		assertEquals(8, ((Number) single("select count(*) from TGENESCOREADJUSTMENT where COMPANYCODE = 3")).intValue());
	}
}
