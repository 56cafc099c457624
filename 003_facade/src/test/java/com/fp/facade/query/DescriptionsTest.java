/*
 * Checks each description rule by asking it with a single criterion, through QueryCase, on the
 * rows of company 16. It reads back the named values from the additional info of every returned
 * row. Those values are flattened into one list string, so a rule returning two rows with two keys
 * gives four entries in row order.
 */
package com.fp.facade.query;

import static org.junit.Assert.assertEquals;

import com.fp.general.rules.SubProductcurrencyDesc;
import com.fp.general.rules.query.*;
import com.fp.general.rules.query.code.ModuleDesc;
import com.fp.general.rules.query.code.SubProductDesc;
import com.fp.persistence.pgeneral.gene.TgeneOfficer;
import com.fp.persistence.pgeneral.gene.TgeneTransactionMixPages;
import com.fp.persistence.pgeneral.installment.TgeneInstallmentType;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelTran;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelTran;
import com.fp.persistence.pgeneral.product.TgeneSubProduct;
import com.fp.persistence.pgeneral.product.TgeneSubProductCurrency;
import com.fp.persistence.pgeneral.trans.TgeneTransactionEvent;
import com.fp.persistence.pgeneral.transf.TgeneMaturation;

import org.junit.Test;

/** The rules that run the generic query and add descriptions to its rows. */
public class DescriptionsTest extends QueryCase {

	/**
	 * Uses the entity's upper-cased simple name as the alias, both for the request key and for the
	 * answer key. For example, TgeneOfficer becomes TGENEOFFICER.
	 */
	private static String desc(Class<?> pRule, Class<?> pEntity, String pProperty, Object pValue, String... pKeys) throws Throwable {
		String alias = pEntity.getSimpleName().toUpperCase();
		return info(ask(pRule, alias, eq(pEntity, pProperty, pValue)), alias, pKeys);
	}

	@Test
	public void rowsGetTheirDescriptions() throws Throwable {
		assertEquals("[MODULO Q1, PRODUCTO P1, SUBPRODUCTO S1, MONEDA Q1]", desc(SubProductcurrencyDesc.class, TgeneSubProductCurrency.class,
				"pk.modulecode", "Q1", "moduledesc", "productdesc", "subproductdesc", "currencydesc"));
		assertEquals("[MODULO Q1, PRODUCTO P1, SUBPRODUCTO S1]", desc(SubProductDesc.class, TgeneSubProduct.class, "pk.modulecode", "Q1",
				"moduledesc", "productdesc", "subproductdesc"));
		assertEquals("[MODULO Q1]", desc(ModuleDesc.class, TgeneInstallmentType.class, "pk.modulecode", "Q1", "moduledesc"));
		// Module QX still returns its one row, but its description is null rather than causing an
		// error.
		assertEquals("[null]", desc(ModuleDesc.class, TgeneInstallmentType.class, "pk.modulecode", "QX", "moduledesc"));
		// The criterion is on the whole pk, not on a pk field.
		assertEquals("[DEBITO, CREDITO]", desc(CompleteMaturation.class, TgeneMaturation.class, "pk", "Q1M", "debititemdesc", "credititemdesc"));
		assertEquals("[TRANSACCION Q1]", desc(CompleteTransactionLevel.class, TgeneMenuLevelTran.class, "pk.menucode", 9161, "name"));
		assertEquals("[TRANSACCION Q1]", desc(CompleteTransactionSubLevel.class, TgeneMenuSubLevelTran.class, "pk.menucode", 9161, "name"));
		assertEquals("[TRANSACCION Q1]", desc(CompleteTransactionMixPages.class, TgeneTransactionMixPages.class, "pk.transactionmodule", "Q1", "name"));
		assertEquals("[TRANSACCION Q1, MODULO Q1]", desc(LovTransactionEvent.class, TgeneTransactionEvent.class, "pk", "Q1EV", "name", "moduledesc"));
		// An officer found for module Q1 answers a name. Asking the same rule for QX in the next
		// line answers error code GENE-0033 instead of a row.
		assertEquals("[QUINTO ANA]", desc(LovOfficer.class, TgeneOfficer.class, "pk.modulecode", "Q1", "name"));
		assertEquals("GENE-0033", ask(LovOfficer.class, "TGENEOFFICER", eq(TgeneOfficer.class, "pk.modulecode", "QX")).get("messageCode"));
	}
}
