/*
 * Builds test emails in an EnvioCorreoDTO with subject, sender, recipients and HTML body, gets an
 * EnvioMail from EnvioMailFactory, and sends the DTO through envioMail while printing elapsed
 * milliseconds. The first test fails only on EnvioMailException. The second test is ignored; it
 * also reads three local files into byte arrays, attaches them keyed by file name, and only prints
 * any exception it meets.
 */
package ec.gob.sbs.mail.test;

import static org.junit.Assert.fail;

import com.fp.general.mail.EnvioMail;
import com.fp.general.mail.dto.EnvioCorreoDTO;
import com.fp.general.mail.exception.EnvioMailException;
import com.fp.general.mail.factory.EnvioMailFactory;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.junit.Ignore;
import org.junit.Test;

public class TestMail {
		
	@Test
	public void envioCorreoPrueba(){
		try{
			System.out.println( "Se envia un mail" );
			System.out.println( InetAddress.getLocalHost().getHostName() );
	        // t0 is taken before the DTO is built, so both printed times include building the
	        // message.
	        long t0 = System.currentTimeMillis();	        
	        EnvioCorreoDTO envioCorreoDTO = new EnvioCorreoDTO();
	        envioCorreoDTO.setAsunto("TEST PRUEBA");
	        envioCorreoDTO.setCorreoDesde("notificacion@remitente-uno.example ");				
	        envioCorreoDTO.setCorreoPara(new String[]{"destinatario1@correo.example"});
	        envioCorreoDTO.setMensajeHTML("Este es un mensaje de prueba");

	        EnvioMail envioMail = EnvioMailFactory.getInstancia();
			
	        // t1 - t0 covers DTO setup plus getting the mail sender from the factory; the total at
	        // t2 also includes the send.
	        long t1 = System.currentTimeMillis();
	        
	        System.out.println("Tiempo hasta crear la factoria "+(t1-t0)+"ms");			
	        
	        envioMail.envioMail(envioCorreoDTO);
	        
	        long t2 = System.currentTimeMillis();	        
			
	        System.out.println("Tiempo total en ms: "+(t2-t0)+"ms");
		}catch(EnvioMailException e){
			e.printStackTrace();
			// Turns a send failure into a JUnit failure carrying the exception message.
			fail(e.getMessage());
		} catch (UnknownHostException e) {
			// The host name lookup runs before any send, so if it fails nothing is sent and the
			// test still passes.
			e.printStackTrace();
		}
	}
	
	@Ignore
	@Test
	public void envioCorreoAdjuntos(){
		try{
			System.out.println( "Se envia un mail" );
			long t0 = System.currentTimeMillis();
			
			File adjunto1 = new File("/home/usuario/ERROR_T32.docx");
			byte[] byteAdjunto1 = FileUtils.readFileToByteArray(adjunto1);
			
			File adjunto2 = new File("/home/usuario/MatrizComunicacion.xlsx");
			byte[] byteAdjunto2 = FileUtils.readFileToByteArray(adjunto2);
			
			File adjunto3 = new File("/home/usuario/BujiasNGK.pdf");
			byte[] byteAdjunto3 = FileUtils.readFileToByteArray(adjunto3);
			
	        EnvioCorreoDTO envioCorreoDTO = new EnvioCorreoDTO();
	        envioCorreoDTO.setAsunto("TEST PRUEBA");
	        envioCorreoDTO.setCorreoDesde("notificaciones@remitente-dos.example");				
	        envioCorreoDTO.setCorreoPara(new String[]{"destinatario2@correo.example"});
	        envioCorreoDTO.setMensajeHTML("Este es un mensaje de prueba");       
	        
	        // Each attachment maps a file name to its raw bytes; a HashMap keeps no fixed order.
	        envioCorreoDTO.setAdjuntos(new HashMap<String, byte[]>());	
	        envioCorreoDTO.getAdjuntos().put(FilenameUtils.getName(adjunto1.getName()), byteAdjunto1);
	        envioCorreoDTO.getAdjuntos().put(FilenameUtils.getName(adjunto2.getName()), byteAdjunto2);
	        envioCorreoDTO.getAdjuntos().put(FilenameUtils.getName(adjunto3.getName()), byteAdjunto3);

	        EnvioMail envioMail = EnvioMailFactory.getInstancia();
			
	        long t1 = System.currentTimeMillis();
	        System.out.println("Tiempo hasta crear la factoria "+(t1-t0)+"ms");			
	        
	        envioMail.envioMail(envioCorreoDTO);
	        
	        long t2 = System.currentTimeMillis();	        
			
	        System.out.println("Tiempo total en ms: "+(t2-t0)+"ms");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
