/*
 * Builds the menu tree shown for the profile of a query request and places it in the response
 * under "rootmenu". The process method finds the menu of the profile and walks its levels. Each
 * level gets a map holding its capitalized label "t", a sublevel flag "sl" and a list "items". The
 * list is filled by MenuHelper with the level's transactions and, when the level has sublevels,
 * with one map per sublevel that has a description in the request language. Levels or sublevels
 * with no description in that language are left out of the tree.
 */
package com.fp.general.security.rules;

import com.fp.common.helper.Constant;
import com.fp.common.logger.APPLogger;
import com.fp.dto.Response;
import com.fp.dto.query.QueryRequest;
import com.fp.general.db.DataHelper;
import com.fp.general.exception.GeneralException;
import com.fp.general.helper.MenuHelper;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevel;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelDesc;
import com.fp.persistence.pgeneral.menu.TgeneMenuProfile;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevel;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelDesc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Menu extends MenuHelper {

	/**
	 * Root map of the tree, held on the instance, so its "items" and "label" entries are set again
	 * on each call to process.
	 */
	private final Map<String, Object> rootmenu = new HashMap<String, Object>();

	@Override
	@SuppressWarnings("unchecked")
	public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
		Response response = pQueryRequest.getResponse();
		String profile = pQueryRequest.getProfile();
		String language = pQueryRequest.getLanguage();
		TgeneMenuProfile menuprofile = DataHelper.getInstance().getTgeneMenuProfile(profile);

		// A profile with no menu raises GENE-0017 rather than returning an empty tree.
		if (menuprofile != null) {
			// Levels are added in the order this list gives them.
			List<TgeneMenuLevel> lMenuLevel = DataHelper.getInstance().getTgeneMenuLevel(menuprofile.getMenucode());
			List<Map<String, Object>> lLevels = new ArrayList<Map<String, Object>>();

			for (TgeneMenuLevel obj : lMenuLevel) {
				completeLevel(obj, lLevels, language);
			}
			rootmenu.put("items", lLevels);
			// The root's label key is the literal "t", the same key the level maps use for their
			// text.
			rootmenu.put("label", "t");
			response.put("rootmenu", rootmenu);
		} else
			throw new GeneralException("GENE-0017", "EL PERFIL {0} NO TIENE ASOCIADO UN MENU", new Object[] { profile });
		return pQueryRequest;

	}

	/**
	 * Adds a level map only when a description exists for the language; otherwise the level is
	 * skipped. Returns true in every case.
	 */
	@SuppressWarnings("unchecked")
	private boolean completeLevel(TgeneMenuLevel pTgeneMenuLevel, List<Map<String, Object>> lLevels, String languagecode)
			throws Exception {

		TgeneMenuLevelDesc tgeneMenuLevelDesc = DataHelper.getInstance().getTgeneMenuLevelDesc(
				pTgeneMenuLevel.getPk().getMenucode(), pTgeneMenuLevel.getPk().getLevelcode(), languagecode);
		if (tgeneMenuLevelDesc != null) {
			String labelMenu = tgeneMenuLevelDesc.getDescription();
			// A description row without text still shows, with a fixed placeholder label.
			if (labelMenu == null)
				labelMenu = "ETIQUETA DE MENU NO DEFINIDA";

			Map<String, Object> mlevel = new HashMap<String, Object>();
			mlevel.put("t", Constant.capitalize(labelMenu));
			// ifYes decides "sl", and the same test below decides whether sublevel maps are
			// appended.
			mlevel.put("sl", Constant.ifYes(pTgeneMenuLevel.getHavesublevel()) ? "Y" : "N");
			// Transactions come first in the level's items; sublevel maps are appended after them.
			List<Object> lData = super.completeTransactionByLevel(tgeneMenuLevelDesc, languagecode);

			if (Constant.ifYes(pTgeneMenuLevel.getHavesublevel())) {
				fillSubLevel(pTgeneMenuLevel, lData, languagecode);
			}
			mlevel.put("items", lData);
			lLevels.add(mlevel);
		}

		return true;
	}

	@SuppressWarnings("unchecked")
	private void fillSubLevel(TgeneMenuLevel pTgeneMenuLevel, List<Object> lData, String languagecode) throws Exception {

		List<TgeneMenuSubLevel> lSubLevel = DataHelper.getInstance().getTgeneMenuSubLevels(
				pTgeneMenuLevel.getPk().getMenucode(), pTgeneMenuLevel.getPk().getLevelcode());
		// A null sublevel list leaves the level with only its transactions.
		if (lSubLevel == null) {
			return;
		}
		for (TgeneMenuSubLevel obj : lSubLevel) {
			Map<String, Object> mLevel = new HashMap<String, Object>();
			completeSubLevel(obj, mLevel, languagecode);
			// An empty map means completeSubLevel found no description for this language, so the
			// sublevel is logged and left out.
			if (!mLevel.isEmpty())
				lData.add(mLevel);
			else
				APPLogger.getLogger().debug(
						"\nETIQUETA DE SUBNIVEL NO DEFINIDA\n\tmenucode=" + obj.getPk().getMenucode()
								+ ";\n\tlevelcode=" + obj.getPk().getLevelcode() + ";\n\tsublevelcode="
								+ obj.getPk().getSublevel() + ";\n\tlanguage=" + languagecode);

		}

	}

	private void completeSubLevel(TgeneMenuSubLevel pMenuSubLevel, Map<String, Object> mLevel, String languagecode)
			throws Exception {
		TgeneMenuSubLevelDesc subleveldesc = DataHelper.getInstance().getTgeneMenuSubLevelDesc(
				pMenuSubLevel.getPk().getMenucode(), pMenuSubLevel.getPk().getLevelcode(),
				pMenuSubLevel.getPk().getSublevel(), languagecode);
		// Without a description the map stays empty, and fillSubLevel reads that as an undefined
		// label.
		if (subleveldesc != null) {
			String labelMenu = subleveldesc.getDescription();
			if (labelMenu == null)
				labelMenu = "ETIQUETA DE MENU NO DEFINIDA";

			mLevel.put("t", Constant.capitalize(labelMenu));
			// MenuHelper adds the sublevel's transactions into the same map that holds its label.
			super.completeTransactionBySubLevel(subleveldesc, mLevel, languagecode);
		}
	}

}
