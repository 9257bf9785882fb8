import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReadExcelFile {

	public static void main(String[] args) {
		HashMap <String,Integer> voteStore = new HashMap <String,Integer> ();
		voteStore.put("Bjp", 0);
		voteStore.put("Tmc", 0);
		voteStore.put("Congress", 0);
		voteStore.put("Shivsena",0);
		voteStore.put("Cpm", 0);
		voteStore.put("Aap", 0);
		voteStore.put("Nota", 0);
		String pathOfFile = "D:\\Eclipse_files\\My workspace\\Excel-data-extractor\\lib\\Voting.xlsx";
		// The stream and the workbook are closed however reading ends.
		try (FileInputStream fis = new FileInputStream(new File(pathOfFile)); // creating file stream
				XSSFWorkbook wb = new XSSFWorkbook(fis)) { // creating workbook from the stream
			XSSFSheet sheet = wb.getSheetAt(0); //In order to access data from sheet
			// Fallback column index, used only when no cell in the sheet reads "VOTE".
			int colIndex = 3;
			Iterator<Row> itr = sheet.iterator(); //iterating through the rows to find the "VOTE" column
			// The labeled break leaves both loops at the first "VOTE" cell, scanning rows top-down
			// and cells left to right. Non-text cells are passed.
			loop:
			while(itr.hasNext()) {
				Row row = itr.next();
				Iterator<Cell> cellIterator = row.cellIterator();
				while(cellIterator.hasNext()) {
					Cell cell = cellIterator.next();
					if(cell.getCellType() == CellType.STRING && cell.getStringCellValue().equalsIgnoreCase("VOTE")) {
						colIndex = cell.getColumnIndex();
						break loop;
					}
				}
			}
			// Row 0 is skipped as the header. getLastRowNum is zero-based and inclusive, hence <=.
			for (int rowIndex = 1; rowIndex <= sheet.getLastRowNum(); rowIndex++) {
				Row row = sheet.getRow(rowIndex);
		        if (row != null) {
		        	Cell cell = row.getCell(colIndex);
		            if (cell != null && cell.getCellType() == CellType.STRING) {
		                String cellValue = cell.getStringCellValue();
		                // Matching is exact and case-sensitive; values that match no key are not
		                // counted.
		                if(voteStore.containsKey(cellValue)) {
		                	voteStore.replace(cellValue, voteStore.get(cellValue)+1);
		                }
		            }
		        }
		    }
			// Starting at -1 lets a key with zero votes still win. With strict >, a tie goes to
			// whichever key the HashMap yields first.
			int max = -1;
			String winner = "";
			for (String key : voteStore.keySet()) {
				System.out.println(key+ " : "+voteStore.get(key));
				if(voteStore.get(key) > max) {
					max = voteStore.get(key);
					winner = key;
				}
				
			}

			System.out.println("\nWinner is "+winner+" with "+max+" votes.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
