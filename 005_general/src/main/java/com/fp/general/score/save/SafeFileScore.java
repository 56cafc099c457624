/*
 * Stores an uploaded spreadsheet as a file record when the request's xlsFile flag is "YES". With
 * no file code in the request, a new code is drawn from the FILECODE sequence, and a TgeneFiles
 * row and its TgeneFilesDetail row are saved. With a code, the existing current detail is
 * overwritten. Only the first uploaded item is used. The resulting code is sent back in the
 * response under "codes", and reverseProcess does nothing.
 */
package com.fp.general.score.save;

import com.fp.dto.helper.FileHelper;
import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.general.exception.GeneralException;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.helper.FormatDates;
import com.fp.persistence.pgeneral.image.TgeneFiles;
import com.fp.persistence.pgeneral.image.TgeneFilesDetail;
import com.fp.persistence.pgeneral.image.TgeneFilesDetailKey;
import com.fp.sessionbeans.helper.Sequence;

import java.util.List;

public class SafeFileScore extends TransactionRule {

	
	@Override
	public SaveRequest normalProcess(SaveRequest sr) throws Exception {
		TgeneFilesDetail filesDetail = null;
		Integer filecode = null;
		
		String xlsfile = sr.getString("xlsFile");
		
		// Any other flag value skips the upload and leaves the response unchanged.
		if (xlsfile.compareTo("YES") == 0){
			List<FileHelper> fileItem = ((List<FileHelper>) sr.get("file"));
			if (fileItem != null &&
				!(fileItem.isEmpty())){

				String code = sr.getString("filecode");
				// An empty code string means a new file; any other value must parse as an integer.
				filecode = (code.compareTo("") == 0)
						 ? null
						 : Integer.valueOf(code);
		
				if (filecode == null){
					filesDetail = this.createImage(sr, fileItem);
					filecode = filesDetail.getPk().getCode();
				} else {
					filecode = sr.getInteger("filecode");
					filesDetail = this.updateImage(sr, fileItem, filecode);
					// updateImage returns null when the code has no file or no current detail, and
					// this is reported as the wrong file.
					if (filesDetail == null)
						throw new GeneralException("GENE-0043", "El ARCHIVO NO ES EL CORRECTO - CALIFICACION CARTERA");
					filecode = filesDetail.getPk().getCode(); 
				}
				// The code is wrapped in brackets, so code 57 is sent as "[57]".
				sr.getResponse().put("codes", "[" + filecode + "]");

			}
		}
				
		return sr;
	}

	
	@Override
	public SaveRequest reverseProcess(SaveRequest sr) throws Exception {
		
		
		return sr;
	}
	
	/**
	 * 
	 * @param pSaveRequest
	 * @param imageItem
	 * @return
	 * @throws Exception
	 */
	private TgeneFilesDetail createImage(SaveRequest pSaveRequest, List<FileHelper> imageItem)
			                               throws Exception {
		
		Sequence sequence = new Sequence();
		// The sequence value is converted through its text form to an Integer.
		Integer filecode = Integer.valueOf(sequence.getNextValue("FILECODE").toString()); //Get next value of the static sequence
		
		/*Create a code of the attached image to the entity*/
		TgeneFiles tgeneFiles = new TgeneFiles(filecode);
		// The parent row is saved before the detail row that reuses its code.
		PersistenceHelper.save(tgeneFiles);
		
		/*create of the detail image*/
		TgeneFilesDetailKey tgeneFilesDetailKey = new TgeneFilesDetailKey(filecode, FormatDates.getDefaultExpiryTimestamp());
		TgeneFilesDetail tgeneFilesDetail = new TgeneFilesDetail();
		// The key pairs the code with the default expiry timestamp, the same key that updateImage
		// and FileScore.loadScore look up.
		tgeneFilesDetail.setPk(tgeneFilesDetailKey);
		
		tgeneFilesDetail.setImage(imageItem.get(0).getImage());
		tgeneFilesDetail.setCapturedate(FormatDates.getInstance().getDataBaseDate());
    	// The size passes through its text form to an int, so a size beyond int range throws
    	// NumberFormatException.
    	tgeneFilesDetail.setImagesize(Integer.parseInt(String.valueOf(imageItem.get(0).getSize())));
    	tgeneFilesDetail.setIngressuser(pSaveRequest.getUser());
    	tgeneFilesDetail.setExtension(imageItem.get(0).getExtension());
	
    	PersistenceHelper.save(tgeneFilesDetail);

		return tgeneFilesDetail;
				
	}
	
	/**
	 * 
	 * @param pSaveRequest
	 * @param imageItem
	 * @param imagecode
	 * @return
	 * @throws Exception
	 */
	private TgeneFilesDetail updateImage(SaveRequest pSaveRequest,
			                             List<FileHelper> imageItem, Integer imagecode) throws Exception {
		
		TgeneFilesDetail tgeneFilesDetail = null;
		
		TgeneFiles tgeneFiles = TgeneFiles.find(PersistenceHelper.getEntityManager(), imagecode);
		
		if (tgeneFiles != null) {
		
			TgeneFilesDetailKey filesDetailKey = new TgeneFilesDetailKey(tgeneFiles.getPk(), FormatDates.getDefaultExpiryTimestamp());
						
			tgeneFilesDetail = TgeneFilesDetail.find(PersistenceHelper.getEntityManager(), filesDetailKey);
			
			if (tgeneFilesDetail != null){
				tgeneFilesDetail.setImage(imageItem.get(0).getImage());
				tgeneFilesDetail.setCapturedate(FormatDates.getInstance().getDataBaseDate());
		    	tgeneFilesDetail.setImagesize(Integer.parseInt(String.valueOf(imageItem.get(0).getSize())));
		    	// An update sets the modifying user and leaves the ingress user from creation as
		    	// it was.
		    	tgeneFilesDetail.setModifyuser(pSaveRequest.getUser());
		    	tgeneFilesDetail.setExtension(imageItem.get(0).getExtension());
			
		    	PersistenceHelper.update(tgeneFilesDetail);
			}
		}	

		return tgeneFilesDetail;
		
	}

		
}
