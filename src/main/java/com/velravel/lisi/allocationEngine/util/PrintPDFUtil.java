/*
 * Prints a PDF file to a named printer by rendering each page through the Java print API. printPDF
 * maps the file into memory, builds the PDFFile stored in the pdfFile field, selects the printer
 * and starts the job. The job then calls print once per page index, and print reads that same
 * field. Because each printPDF call overwrites the field, one instance can serve only one job at a
 * time.
 */
package com.velravel.lisi.allocationEngine.util;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFRenderer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;

public class PrintPDFUtil implements Printable {

    // the PDFFile we are going to render. set in printPDF method
	PDFFile pdfFile;

	/** print the PDFs */
	public void printPDF(String filePath, String printer, String mediaSizeName, String orientation) 
	  throws PrintException, IOException, PrinterException 
	  {
		System.out.println("Printing: " + filePath);
	
		// first, we load the PDF file into a byte buffer
		RandomAccessFile raf = new RandomAccessFile(filePath, "r");
		FileChannel fc = raf.getChannel();
		ByteBuffer buf = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
		// the mapped buffer stays valid after the file is closed
		raf.close();
		pdfFile = new PDFFile(buf);
		
	
		// create a printerjob
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		job.setJobName("MOM Document");
		
		// Printers are matched by name with case ignored, and the first match is used.
		PrintService[] printServices = PrinterJob.lookupPrintServices();
		
		for(int count =0; count < printServices.length; count++) 
		{
			System.out.println("Printer: " +printServices[count].getName());
			if(printer.equalsIgnoreCase(printServices[count].getName())) 
			{
				job.setPrintService(printServices[count]);
				System.out.println("Selected Printer: " +printServices[count].getName());
				break;
			}
			
		}
		// The job may already hold a default print service, so the name is checked again. If no
		// listed printer matched, the job is refused with PrintException instead of going to the
		// default printer.
		if (job.getPrintService() == null || !printer.equalsIgnoreCase(job.getPrintService().getName()))
			throw new PrintException("Printer not found: " + printer);
		try {
			HashPrintRequestAttributeSet attset = new HashPrintRequestAttributeSet();
	        // Requests every page, from 1 through the page count.
	        attset.add(new PageRanges(1, pdfFile.getNumPages()));
	        // An unknown or null media or orientation name yields null and adds no attribute,
	        // which leaves the printer's own default in place.
	        Attribute attrMediaSizeName = getMediaSize(mediaSizeName);
	        if(attrMediaSizeName != null) {
	        	attset.add(attrMediaSizeName);
	        }
	        Attribute attrOrientation = getOrientation(orientation);
	        if(attrOrientation != null) {
	        	attset.add(attrOrientation);
	        }
	        // During printing, the job calls back into print(Graphics, PageFormat, int) for each
	        // page index.
	        job.print(attset);
	    }
	    catch (PrinterException pe) {
	       pe.printStackTrace();
	       // The exception is rethrown after logging, so the caller still sees the failure.
	       throw pe;
	    }
	}

	private Attribute getOrientation(String orientation) {
		// Matching is exact and case-sensitive, and only LANDSCAPE is recognised.
		if("LANDSCAPE".equals(orientation)) {
			return OrientationRequested.LANDSCAPE;
		}
		return null;
	}

	private Attribute getMediaSize(String mediaSizeName) {
		// Only upper-case LEGAL, LETTER and TABLOID are recognised.
		if("LEGAL".equals(mediaSizeName)) {
			return MediaSizeName.NA_LEGAL;
		}else if("LETTER".equals(mediaSizeName)) {
			return MediaSizeName.NA_LETTER;
		}else if("TABLOID".equals(mediaSizeName)) {
			return MediaSizeName.TABLOID;
		}
		return null;
	}

    /** render a pdf page in the printerjob */
    @SuppressWarnings("unused")
	public int print(Graphics g, PageFormat format, int index) throws PrinterException {

        // PrinterJob pages start at 0, and PDFFiles start at 1
        int pagenum = index + 1;
        // Returning NO_SUCH_PAGE for an index past the last page is what ends the job.
        if( (pagenum >= 1) && (pagenum <= pdfFile.getNumPages()) ) {

            Graphics2D g2d = (Graphics2D)g;
            AffineTransform at = g2d.getTransform();

            // fetch the page
            PDFPage pdfPage = pdfFile.getPage(pagenum);

            // figure out the bounds -- the imageable area
            double formatWidth = format.getWidth();
            double formatHeight = format.getHeight();
            // The page is centred when the paper is larger than the PDF box. For a format 612 wide
            // and a box 595 wide, the difference is 17, so x becomes the imageable X plus 8 after
            // integer truncation. On smaller paper there is no negative offset, and the page
            // starts at the imageable origin.
            double widthDiff = formatWidth - pdfPage.getBBox().getWidth();
            double heightDiff = formatHeight - pdfPage.getBBox().getHeight();
            int x = (int) format.getImageableX();
            if (widthDiff > 0) x = (int) format.getImageableX() + (int) (widthDiff / 2);
            int y = (int) format.getImageableY();
            if (heightDiff > 0) y = (int) format.getImageableY() + (int) (heightDiff / 2);
            pdfPage.getUnstretchedSize(x,y,pdfPage.getBBox());
            // The bounds use the box's own size, so the page is drawn unscaled.
            Rectangle bounds = new Rectangle(
		x,
		y,
                (int) pdfPage.getBBox().getWidth(),
                (int) pdfPage.getBBox().getHeight());

	      	
            // render the page    
            PDFRenderer rend = new PDFRenderer(pdfPage, g2d, bounds, null, null);
	    try {
		// Waits for the page to finish loading, then renders it on this thread. If the wait is
		// interrupted, the error is logged and the page is still reported as existing.
		pdfPage.waitForFinish();
		rend.run();
	    } catch  (InterruptedException ie) {
		ie.printStackTrace();
	    }
	return Printable.PAGE_EXISTS;
        } else {
            return Printable.NO_SUCH_PAGE;
        }
    }
    
    public static void main(String arg[]) throws PrintException, IOException, PrinterException
	{
    new PrintPDFUtil().printPDF("C:\\VCert.pdf", "\\\\printserver.example\\PRINTER1", "LETTER", null);
	}
}
