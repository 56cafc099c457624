/*
 * Drives save requests through four registered rules and checks both the answer code and what is
 * left in the table. Each test seeds its own module's rows in data and sends one request per case
 * through the SaveCase helpers, which wrap the records in a SaveBean for transaction 1 of company
 * 7. It then reads the messageCode, and a closing listagg query shows that only accepted records
 * were stored.
 */
package com.fp.facade.save;

import static org.junit.Assert.assertEquals;

import com.fp.general.rates.rules.ValidateRates;
import com.fp.general.rates.rules.VerifyOverlapSubProductRatesAmount;
import com.fp.general.rules.save.VerifyOverlapChargesAmount;
import com.fp.general.rules.save.VerifyOverlapSubProductChargesAmount;
import com.fp.persistence.pgeneral.charge.TgeneCharges;
import com.fp.persistence.pgeneral.charge.TgeneSubProductCharges;
import com.fp.persistence.pgeneral.product.rate.TgeneBaseRateDetail;
import com.fp.persistence.pgeneral.product.rate.TgeneSubProductRate;

import org.junit.BeforeClass;
import org.junit.Test;

/** Amount ranges of charges and rates, and the dates of base rates, checked before they are saved. */
public class ChargesRatesTest extends SaveCase {

	@BeforeClass
	public static void data() {
		// Company 7 is the company every SaveCase request carries, and the base rates are placed
		// around its date 2024-01-05: the January rate begins before it and the February rate
		// after it.
		sql("insert into TGENEACCOUNTINGDATEBRANCH (COMPANYCODE, BRANCHCODE, REALDATE, WORKINGDATE, ACCOUNTINGDATE, RECORDVERSION)"
				+ " values (7, 0, DATE '2024-01-05', DATE '2024-01-05', DATE '2024-01-05', 0)",
				"insert into TGENECHARGES (BALANCETYPE, SEQUENCE, MODULECODE, MINAMOUNT, MAXAMOUNT) values ('D5B', 1, 'D5', 0, 100)",
				"insert into TGENESUBPRODUCTCHARGES (MODULECODE, PRODUCTCODE, SUBPRODUCTCODE, BALANCETYPE, SEQUENCE, MINAMOUNT, MAXAMOUNT)"
						+ " values ('D6', 'P', 'S', 'D6B', 1, 0, 100)",
				"insert into TGENEBASERATEDETAIL (CURRENCYCODE, BASERATECATALOG, BASERATECATALOGCODE, RATESEQUENCE, VALIDITYRATE, EXPIRATIONDATE, RATE)"
						+ " values ('USD', 'D7', 'D7R', 1, DATE '2024-01-01', DATE '2024-01-31', 5), ('USD', 'D7', 'D7R', 2, DATE '2024-02-01', DATE '2024-02-28', 6)",
				"insert into TGENESUBPRODUCTRATE (MODULECODE, PRODUCTCODE, SUBPRODUCTCODE, CURRENCYCODE, INTERESTBALANCETYPE, SEQUENCE, COMPANYCODE,"
						+ " MINTERM, MAXTERM, MINAMOUNT, MAXAMOUNT) values ('D8', 'P', 'S', 'USD', 'D8I', 1, 7, 1, 30, 0, 1000)");
		// Each module is registered with a different rule class on transaction 1, the transaction
		// that request in SaveCase always uses, so each test reaches its rule through its own
		// module code.
		register("D5", 1, "S", VerifyOverlapChargesAmount.class);
		register("D6", 1, "S", VerifyOverlapSubProductChargesAmount.class);
		register("D7", 1, "S", ValidateRates.class);
		register("D8", 1, "S", VerifyOverlapSubProductRatesAmount.class);
	}

	/** Saves new charges of D5B, one for each (min, max) pair. */
	private static Object charge(int... pRanges) throws Throwable {
		// Each record takes two ints, so charge(3000, 4000, 3500, 4500) builds two records; an odd
		// trailing value is dropped by the integer division.
		Object[] records = new Object[pRanges.length / 2];
		for (int i = 0; i < records.length; i++) {
			records[i] = rec(TgeneCharges.class, "pk.balancetype", "D5B", "modulecode", "D5", "minamount", pRanges[2 * i], "maxamount", pRanges[2 * i + 1]);
		}
		return code(request("D5", "TGENECHARGES", records, of(), "modulecode", "D5"));
	}

	@Test
	public void chargesOfAModuleMustNotOverlap() throws Throwable {
		assertEquals("0", charge(101, 200));
		// A range whose minimum is not below its maximum is refused with GENE-0040, even when min
		// equals max.
		assertEquals("GENE-0040", charge(300, 300));
		// 150-250 crosses the 101-200 saved two lines up, so stored rows are compared as well as
		// the request's own.
		assertEquals("GENE-0041", charge(150, 250));
		// Neither record touches a stored row, yet the two records of one request overlapping each
		// other is enough for GENE-0041.
		assertEquals("GENE-0041", charge(3000, 4000, 3500, 4500));
		// Only 0-100 and 101-200 remain, so refused requests stored none of their records.
		assertEquals("0-100,101-200", single("select listagg(MINAMOUNT || '-' || MAXAMOUNT, ',') within group (order by SEQUENCE) from TGENECHARGES where BALANCETYPE = 'D5B'"));
	}

	private static Object subProductCharge(int pMin, int pMax) throws Throwable {
		return code(request("D6", "TGENESUBPRODUCTCHARGES", of(rec(TgeneSubProductCharges.class, "pk.modulecode", "D6", "pk.productcode", "P", "pk.subproductcode", "S",
				"pk.balancetype", "D6B", "minamount", pMin, "maxamount", pMax)), of(), "modulecode", "D6", "productcode", "P", "subproductcode", "S"));
	}

	@Test
	public void chargesOfASubProductMustNotOverlap() throws Throwable {
		assertEquals("0", subProductCharge(101, 200));
		assertEquals("GENE-0040", subProductCharge(300, 300));
		assertEquals("GENE-0041", subProductCharge(150, 250));
		assertEquals("0-100,101-200", single("select listagg(MINAMOUNT || '-' || MAXAMOUNT, ',') within group (order by SEQUENCE) from TGENESUBPRODUCTCHARGES where MODULECODE = 'D6'"));
	}

	private static Object rate(String pFrom, String pTo, Integer pDeleted) throws Throwable {
		Object[] mod = pFrom == null ? of() : of(rec(TgeneBaseRateDetail.class, "pk.currencycode", "USD", "pk.baseratecatalog", "D7", "pk.baseratecatalogcode", "D7R",
				"validityrate", pFrom, "expirationdate", pTo, "rate", 7));
		Object[] del = pDeleted == null ? of() : of(rec(TgeneBaseRateDetail.class, "pk.currencycode", "USD", "pk.baseratecatalog", "D7", "pk.baseratecatalogcode", "D7R",
				"pk.ratesequence", pDeleted));
		return code(request("D7", "TGENEBASERATEDETAIL", mod, del, "currencycode", "USD", "baseratecatalog", "D7", "baseratecatalogcode", "D7R"));
	}

	@Test
	public void baseRatesAreFutureAndDoNotCross() throws Throwable {
		// In one request this adds March 2024 and deletes sequence 2 (February); the new range
		// lies after the accounting date and crosses neither remaining rate.
		assertEquals("0", rate("2024-03-01", "2024-03-31", 2));
		// Deleting sequence 1, which starts on January 1 before the accounting date, answers
		// GENE-0045 where deleting February was accepted.
		assertEquals("GENE-0045", rate(null, null, 1));
		// January 2-10 starts before the 2024-01-05 accounting date and answers GENE-0046.
		assertEquals("GENE-0046", rate("2024-01-02", "2024-01-10", null));
		// Both of these ranges cross the March rate saved by the first case, one running past its
		// end and one starting before it. February is already gone, so March is the only rate
		// crossed.
		assertEquals("GENE-0047", rate("2024-03-15", "2024-04-15", null));
		assertEquals("GENE-0047", rate("2024-02-15", "2024-03-10", null));
		assertEquals("0101,0301", single("select listagg(to_char(VALIDITYRATE, 'MMDD'), ',') within group (order by VALIDITYRATE) from TGENEBASERATEDETAIL where BASERATECATALOG = 'D7'"));
	}

	private static Object subProductRate(int pMinTerm, int pMaxTerm, int pMin, int pMax) throws Throwable {
		return code(request("D8", "TGENESUBPRODUCTRATE", of(rec(TgeneSubProductRate.class, "pk.modulecode", "D8", "pk.productcode", "P", "pk.subproductcode", "S",
				"pk.currencycode", "USD", "pk.interestbalancetype", "D8I", "companycode", 7, "minterm", pMinTerm, "maxterm", pMaxTerm, "minamount", pMin, "maxamount", pMax)),
				of(), "modulecode", "D8", "productcode", "P", "subproductcode", "S", "currencycode", "USD"));
	}

	@Test
	public void ratesOfASubProductMustNotOverlap() throws Throwable {
		// The term is the same 1-30 as the seeded row, and the amounts 1001-5000 sit just above
		// its 0-1000, so the record is accepted.
		assertEquals("0", subProductRate(1, 30, 1001, 5000));
		assertEquals("GENE-0050", subProductRate(45, 40, 0, 1));
		// Terms that cross 1-30 without matching it answer GENE-0051, whether they lie inside it
		// (5-20) or run across its end (20-40).
		assertEquals("GENE-0051", subProductRate(5, 20, 0, 1));
		assertEquals("GENE-0051", subProductRate(20, 40, 0, 1));
		// 31-60 crosses no term, so the reversed amount 500-100 is what gets refused, with the
		// same GENE-0040 as charges.
		assertEquals("GENE-0040", subProductRate(31, 60, 500, 100));
		// Within the same 1-30 term, 500-2000 overlaps both 0-1000 and 1001-5000, which gives
		// GENE-0041.
		assertEquals("GENE-0041", subProductRate(1, 30, 500, 2000));
		assertEquals("0-1000,1001-5000", single("select listagg(MINAMOUNT || '-' || MAXAMOUNT, ',') within group (order by SEQUENCE) from TGENESUBPRODUCTRATE where MODULECODE = 'D8'"));
	}
}
