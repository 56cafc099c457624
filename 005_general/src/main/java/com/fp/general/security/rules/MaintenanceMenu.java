/*
 * Keeps the menu level and sublevel records in step with edits to their description records during
 * a save. The normalProcess method pulls the modified and deleted description rows out of the
 * SaveRequest, one table at a time. Levels are handled first, then sublevels. For modified
 * descriptions, it finds or creates the matching level or sublevel by key and queues it in the
 * request to be saved. Deleted level descriptions queue their level for deletion in the request.
 * Deleted sublevel descriptions are instead removed, together with their sublevel, straight
 * through PersistenceHelper.
 */
package com.fp.general.security.rules;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveBean;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevel;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelDesc;
import com.fp.persistence.pgeneral.menu.TgeneMenuLevelKey;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevel;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelDesc;
import com.fp.persistence.pgeneral.menu.TgeneMenuSubLevelKey;

import java.util.ArrayList;
import java.util.List;

/**
* <pre>
* Descripción : Mantenimiento a los niveles y subniveles del menu (on save).
*.</pre>
*/
public class MaintenanceMenu extends TransactionRule {

	/**
	 * Each helper takes only the records for its own table from the request and writes its results
	 * back into the same request. deleteMenuLevel runs after completeMenuLevel, so it reuses any
	 * TGENEMENULEVEL bean that completeMenuLevel placed, and updates and deletions end up in the
	 * same bean.
	 */
	@SuppressWarnings("unchecked")
	public SaveRequest normalProcess(SaveRequest pSaveRequest) throws Exception {

		// Inserted and updated description rows both arrive here as modified records.
		List<Object> lmodifyMenuLevel = pSaveRequest.getSaveBeanModifiedRecords("TGENEMENULEVELDESC");
		completeMenuLevel(pSaveRequest, lmodifyMenuLevel);

		// A null list is allowed; deleteMenuLevel returns at once in that case.
		List<Object> ldeleteMenuLevel = pSaveRequest.getSaveBeanDeletedRecords("TGENEMENULEVELDESC");
		deleteMenuLevel(pSaveRequest, ldeleteMenuLevel);

		List<Object> lmodifyMenuSubLevel = pSaveRequest.getSaveBeanModifiedRecords("TGENEMENUSUBLEVELDESC");
		completeMenuSubLevel(pSaveRequest, lmodifyMenuSubLevel);

		List<Object> ldeleteMenuSubLevel = pSaveRequest.getSaveBeanDeletedRecords("TGENEMENUSUBLEVELDESC");
		deleteMenuSubLevel(pSaveRequest, ldeleteMenuSubLevel);

		return pSaveRequest;
	}

	/**
	 * Si encuenta una nueva etiqueta en el nivel descripcion del menu, debe
	 * existir tambien el nivel en el menu para que pueda presentarse
	 * 
	 * @param lmodifyMenuLevel
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void completeMenuLevel(SaveRequest pSaveRequest, List<Object> lmodifyMenuLevel) throws Exception {
		if (lmodifyMenuLevel != null) {
			List<TgeneMenuLevel> lTgeneMenuLevel = new ArrayList<TgeneMenuLevel>();
			for (int i = 0; i < lmodifyMenuLevel.size(); i++) {
				TgeneMenuLevelDesc tgeneMenuLevelDesc = (TgeneMenuLevelDesc) lmodifyMenuLevel.get(i);
				// The order is read from the generic field map and parsed from its string form. A
				// missing value or a non-numeric one throws and stops the whole save.
				Integer presentationorder = new Integer(tgeneMenuLevelDesc.get("presentationorder").toString());

				// The level key copies menucode and levelcode from the description key, so every
				// description points to exactly one level.
				TgeneMenuLevelKey tgeneMenuLevelKey = new TgeneMenuLevelKey();
				tgeneMenuLevelKey.setMenucode(tgeneMenuLevelDesc.getPk().getMenucode());
				tgeneMenuLevelKey.setLevelcode(tgeneMenuLevelDesc.getPk().getLevelcode());

				TgeneMenuLevel tgeneMenuLevel = TgeneMenuLevel.find(PersistenceHelper.getEntityManager(), tgeneMenuLevelKey);
				// Example: a description for menu 5, level 2 with presentationorder 3 and no level
				// row yet gets a new level with that key, havesublevel "Y" and order 3.
				if (tgeneMenuLevel == null) {
					tgeneMenuLevel = new TgeneMenuLevel();
					tgeneMenuLevel.setPk(tgeneMenuLevelKey);
					tgeneMenuLevel.setHavesublevel("Y");
					tgeneMenuLevel.setPresentationorder(presentationorder);
					lTgeneMenuLevel.add(tgeneMenuLevel);
				} else {
					// An existing level is only queued when this check finds it differs from the
					// description's order. Unchanged levels are left out of the save.
					if (!(tgeneMenuLevel.getPresentationorder() == presentationorder)) {
						tgeneMenuLevel.setPresentationorder(presentationorder);
						lTgeneMenuLevel.add(tgeneMenuLevel);
					}
				}
			}
			// The bean is only put when at least one level was built, so an empty TGENEMENULEVEL
			// entry is never added here.
			if (lTgeneMenuLevel.size() > 0) {
				pSaveRequest.putSaveBean("TGENEMENULEVEL", lTgeneMenuLevel, 1);
			}
		}
	}

	/**
	 * Elimina la etiqueta del nivel en la descripcion del menu
	 * 
	 * @param pSaveRequest
	 * @param ldeleteMenuLevel
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void deleteMenuLevel(SaveRequest pSaveRequest,List<Object> ldeleteMenuLevel) throws Exception {
		// A null list means nothing was deleted, so the request is left untouched.
		if (ldeleteMenuLevel == null) {
			return;
		}
		List<Object> ldeleterecords = new ArrayList<Object>();
		for (int i = 0; i < ldeleteMenuLevel.size(); i++) {
			TgeneMenuLevelDesc tgeneMenuLevelDesc = (TgeneMenuLevelDesc) ldeleteMenuLevel.get(i);
			TgeneMenuLevelKey tgeneMenuLevelKey = new TgeneMenuLevelKey();
			tgeneMenuLevelKey.setMenucode(tgeneMenuLevelDesc.getPk().getMenucode());
			tgeneMenuLevelKey.setLevelcode(tgeneMenuLevelDesc.getPk().getLevelcode());
			TgeneMenuLevel tgeneMenuLevel = TgeneMenuLevel.find(PersistenceHelper.getEntityManager(), tgeneMenuLevelKey);
			// Descriptions whose level no longer exists are skipped, so only levels found in the
			// database are marked for deletion.
			if (tgeneMenuLevel != null) {
				ldeleterecords.add(tgeneMenuLevel);
			}
		}
		if (!ldeleterecords.isEmpty()) {
			// If completeMenuLevel put no TGENEMENULEVEL bean, an empty one is created and read
			// back, so there is a bean to carry the deletions.
			SaveBean sb = (SaveBean) pSaveRequest.get("TGENEMENULEVEL");
			if (sb == null) {
				pSaveRequest.putSaveBean("TGENEMENULEVEL", new ArrayList<Object>(), 1);
				sb = (SaveBean) pSaveRequest.get("TGENEMENULEVEL");
			}
			// The level rows collected above are set as the bean's deleted records. Their removal
			// is left to the save that handles this bean.
			sb.setDeletedRecords(ldeleterecords);
		}
	}

	/**
	 * Si encuenta una nueva etiqueta en el subnivel descripcion del menu, debe
	 * existir tambien el subnivel en el menu para que pueda presentarse
	 * 
	 * @param lmodifyMenuSubLevel
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void completeMenuSubLevel(SaveRequest pSaveRequest,List<Object> lmodifyMenuSubLevel) throws Exception {
		if (lmodifyMenuSubLevel != null) {
			List<TgeneMenuSubLevel> lTgeneMenuSubLevel = new ArrayList<TgeneMenuSubLevel>();
			for (int i = 0; i < lmodifyMenuSubLevel.size(); i++) {
				TgeneMenuSubLevelDesc tgeneMenuSubLevelDesc = (TgeneMenuSubLevelDesc) lmodifyMenuSubLevel.get(i);

				// As with levels, the order is parsed from the description's generic field and
				// throws on a missing or non-numeric value.
				Integer presentationorder = new Integer(tgeneMenuSubLevelDesc.get("presentationorder").toString());

				// The sublevel key also carries the sublevel code, so each sublevel description
				// maps to one sublevel row under its level.
				TgeneMenuSubLevelKey tgeneMenuSubLevelKey = new TgeneMenuSubLevelKey();
				tgeneMenuSubLevelKey.setMenucode(tgeneMenuSubLevelDesc.getPk().getMenucode());
				tgeneMenuSubLevelKey.setLevelcode(tgeneMenuSubLevelDesc.getPk().getLevelcode());
				tgeneMenuSubLevelKey.setSublevel(tgeneMenuSubLevelDesc.getPk().getSublevel());

				TgeneMenuSubLevel tgeneMenuSubLevel = TgeneMenuSubLevel.find(PersistenceHelper.getEntityManager(), tgeneMenuSubLevelKey);
				// New sublevels get only key and order. Unlike levels, no sublevel flag is set.
				if (tgeneMenuSubLevel == null) {
					tgeneMenuSubLevel = new TgeneMenuSubLevel();
					tgeneMenuSubLevel.setPk(tgeneMenuSubLevelKey);
					tgeneMenuSubLevel.setPresentationorder(presentationorder);
					lTgeneMenuSubLevel.add(tgeneMenuSubLevel);
				} else {
					if (!(tgeneMenuSubLevel.getPresentationorder() == presentationorder)) {
						tgeneMenuSubLevel.setPresentationorder(presentationorder);
						lTgeneMenuSubLevel.add(tgeneMenuSubLevel);
					}
				}
			}
			// Created or reordered sublevels are put under TGENEMENUSUBLEVEL only when at least
			// one exists.
			if (lTgeneMenuSubLevel.size() > 0) {
				pSaveRequest.putSaveBean("TGENEMENUSUBLEVEL", lTgeneMenuSubLevel, 1);
			}
		}
	}

	/**
	 * Elimina la etiqueta del subnivel en la descripcion del menu
	 * 
	 * @param pSaveRequest
	 * @param ldeleteMenuSubLevel
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private void deleteMenuSubLevel(SaveRequest pSaveRequest,List<Object> ldeleteMenuSubLevel) throws Exception {
		// A null list means there is nothing to remove, and the request's sublevel description
		// bean is left as it is.
		if (ldeleteMenuSubLevel == null) {
			return;
		}
		List<Object> ldeleterecords = new ArrayList<Object>();
		for (int i = 0; i < ldeleteMenuSubLevel.size(); i++) {
			TgeneMenuSubLevelDesc tgeneMenuSubLevelDesc = (TgeneMenuSubLevelDesc) ldeleteMenuSubLevel.get(i);
			TgeneMenuSubLevelKey tgeneMenuSubLevelKey = new TgeneMenuSubLevelKey();
			tgeneMenuSubLevelKey.setMenucode(tgeneMenuSubLevelDesc.getPk().getMenucode());
			tgeneMenuSubLevelKey.setLevelcode(tgeneMenuSubLevelDesc.getPk().getLevelcode());
			tgeneMenuSubLevelKey.setSublevel(tgeneMenuSubLevelDesc.getPk().getSublevel());
			TgeneMenuSubLevel tgeneMenuSubLevel = TgeneMenuSubLevel.find(PersistenceHelper.getEntityManager(), tgeneMenuSubLevelKey);
			// Sublevel deletions skip the SaveRequest: the description is deleted directly, and
			// its sublevel too when one was found.
			PersistenceHelper.delete(tgeneMenuSubLevelDesc);
			if (tgeneMenuSubLevel != null) {
				PersistenceHelper.delete(tgeneMenuSubLevel);
			}
		}
		
		// Clearing the description bean's deleted records keeps the rows already deleted above
		// from being deleted a second time by the request's own processing.
		SaveBean sb = (SaveBean) pSaveRequest.get("TGENEMENUSUBLEVELDESC");
		if (sb != null) {
			sb.setDeletedRecords(new ArrayList<Object>());
		}
	}

	/**
	 * Nothing is undone on reverse; the request is returned as received.
	 */
	@SuppressWarnings("unchecked")
	public SaveRequest reverseProcess(SaveRequest pSaveRequest) throws Exception {
		return pSaveRequest;
	}

}
