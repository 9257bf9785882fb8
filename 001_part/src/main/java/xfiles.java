/*
 * Builds a small Swing window with four pages in one CardLayout: a menu, a download form, an
 * upload form, and a help and about page. The menu and Back buttons switch between pages using the
 * string names the panels were registered under. Each transfer button hands its page's widgets to
 * a single shared Engine through download or upload. The button first asks engine.isWorking, so a
 * click during a transfer only disables the button and shows a cancelling message. The look and
 * feel is set before any component exists, and the engine is created before the pages are built,
 * because the upload page reads its address from it.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Window class that owns every widget as a field, so the anonymous listeners created in initialize
 * can reach the other page's controls and the shared engine.
 */
public class xfiles {

	/**
	 * Shared by both transfer pages; a download and an upload both go through this one object and
	 * its isWorking state.
	 */
	private Engine engine;
	
	/**
	 * Top-level frame whose content pane uses the CardLayout that every page switch goes through.
	 */
	private JFrame frmXfilesV;
	private JPanel page_menu;
	private JPanel page_upload;
	private JPanel page_download;
	private JButton btn_about;
	private JButton btn_download;
	private JButton btn_upload;
	private JPanel page_about;
	private JLabel lbl_serverIPUpload;
	private JLabel lbl_fileUpload;
	private JTextField textField_IPupload;
	private JTextField textEdit_fileUpload;
	private JProgressBar progressBar_upload;
	private JButton btn_uploadUpload;
	private JLabel lbl_statusUpload;
	private JTextField textEdit_statusUpload;
	private JLabel lbl_serverIPDownload;
	private JTextField textEdit_IPdownload;
	private JLabel lbl_fileDownload;
	private JTextField textEdit_fileDownload;
	private JButton btn_downloadDownload;
	private JProgressBar progressBar_download;
	private JLabel lbl_statusDownload;
	private JTextField textEdit_statusDownload;
	private JButton btn_backDownload;
	private JButton btn_backUpload;
	/**
	 * Reassigned from the content pane's layout on every click rather than cached once; it always
	 * refers to the same CardLayout set in initialize.
	 */
	private CardLayout cl;
	private JCheckBox checkBox_errorCheckUpload;
	private JTextField textEdit_sizeUpload;
	private JCheckBox checkBox_errorCheckDownload;
	private JTextField textEdit_sizeDownload;
	private JLabel lblHowToUse;
	private JLabel lblAbout;
	private JLabel lblDeveloper;
	private JButton btn_backAbout;
	private JLabel lblSupport;
	private JLabel lblSupportEmail;
	private JLabel lblDeveloperName;
	private JScrollPane scrollPane;
	private JTextArea txtrHowTo;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) 
	{	
		// The look and feel has to be installed before any component is created, or the widgets
		// would keep the default one; any failure here is caught and the program carries on with
		// the default look.
		try 
		{
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
		}
		catch ( Throwable e )
		{
			System.out.println("Could not find Nimbus");
		}
		
		
		// The window is built and shown on the event dispatch thread, so every widget and listener
		// below is created on the thread Swing expects.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					xfiles window = new xfiles();
					window.frmXfilesV.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});																							
	}								
	
	/**
	 * Creates the engine before building the UI, because initialize calls engine.getIP while
	 * filling the upload page and every transfer listener uses this field.
	 */
	public xfiles() 
	{
		engine = new Engine();
		initialize();
	}
	/**
	 * Builds the frame, registers the four panels with the CardLayout under their names, and wires
	 * each button's click handler.
	 */
	private void initialize() 
	{
		frmXfilesV = new JFrame();
		frmXfilesV.setBounds(100, 100, 300, 300);
		frmXfilesV.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Each panel added to the content pane becomes a card; the first one added (the menu) is
		// the one shown at start-up.
		frmXfilesV.getContentPane().setLayout(new CardLayout(0, 0));
		frmXfilesV.setTitle("X-Files   v1.0");
		
		page_menu = new JPanel();
		// The card names used here and below ("name_menu", "name_download", "name_upload",
		// "name_settings") must match the strings passed to cl.show exactly, or a button silently
		// shows nothing new.
		frmXfilesV.getContentPane().add(page_menu, "name_menu");
		// Three equal rows, one column, so the three menu buttons split the frame height evenly.
		page_menu.setLayout(new GridLayout(3, 1, 0, 0));
		
		btn_download = new JButton("Download");
		btn_download.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseClicked(MouseEvent event) 
			{
				// Clicking this button switches to the download form by its card name.
				cl = (CardLayout)(frmXfilesV.getContentPane().getLayout());
				cl.show(frmXfilesV.getContentPane(), "name_download");
			}
		});
		btn_download.setFont(new Font("Verdana", Font.BOLD, 18));
		page_menu.add(btn_download);
		
		btn_upload = new JButton("Upload");
		btn_upload.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) 
			{
				cl = (CardLayout)(frmXfilesV.getContentPane().getLayout());
				cl.show(frmXfilesV.getContentPane(), "name_upload");
			}
		});
		btn_upload.setFont(new Font("Verdana", Font.BOLD, 18));
		page_menu.add(btn_upload);
		
		btn_about = new JButton("About");
		btn_about.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) 
			{
				cl = (CardLayout)(frmXfilesV.getContentPane().getLayout());
				// The about page was registered under "name_settings", so this is the name that
				// shows it.
				cl.show(frmXfilesV.getContentPane(), "name_settings");
			}
		});
		btn_about.setFont(new Font("Verdana", Font.BOLD, 18));
		page_menu.add(btn_about);
		
		page_download = new JPanel();
		frmXfilesV.getContentPane().add(page_download, "name_download");
		GridBagLayout gbl_page_download = new GridBagLayout();
		// Zero-filled minimum widths and heights let each column and row take its size from its
		// components; the extra trailing Double.MIN_VALUE weight entries are outside the used
		// grid.
		gbl_page_download.columnWidths = new int[4];
		gbl_page_download.rowHeights = new int[8];
		// Columns 1 and 2 each get weight 1.0, so extra width is shared equally between the
		// file-name and size fields, while the label column keeps its preferred width.
		gbl_page_download.columnWeights = new double[]{0.0, 1.0, 1.0, Double.MIN_VALUE};
		gbl_page_download.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		page_download.setLayout(gbl_page_download);
		
		lbl_serverIPDownload = new JLabel("Server IP");
		GridBagConstraints gbc_lbl_d1 = new GridBagConstraints();
		gbc_lbl_d1.insets = new Insets(0, 0, 5, 5);
		gbc_lbl_d1.anchor = GridBagConstraints.WEST;
		gbc_lbl_d1.gridx = 0;
		gbc_lbl_d1.gridy = 0;
		page_download.add(lbl_serverIPDownload, gbc_lbl_d1);
		
		textEdit_IPdownload = new JTextField();
		// The download address field starts with a partial address prefix that the user completes.
		textEdit_IPdownload.setText("192.168.1.");
		GridBagConstraints gbc_textEdit_IPdownload = new GridBagConstraints();
		gbc_textEdit_IPdownload.gridwidth = 2;
		gbc_textEdit_IPdownload.insets = new Insets(0, 0, 5, 0);
		gbc_textEdit_IPdownload.fill = GridBagConstraints.HORIZONTAL;
		gbc_textEdit_IPdownload.gridx = 1;
		gbc_textEdit_IPdownload.gridy = 0;
		page_download.add(textEdit_IPdownload, gbc_textEdit_IPdownload);
		textEdit_IPdownload.setColumns(10);
		
		lbl_fileDownload = new JLabel("File");
		GridBagConstraints gbc_lbl_d3 = new GridBagConstraints();
		gbc_lbl_d3.anchor = GridBagConstraints.WEST;
		gbc_lbl_d3.fill = GridBagConstraints.VERTICAL;
		gbc_lbl_d3.insets = new Insets(0, 0, 5, 5);
		gbc_lbl_d3.gridx = 0;
		gbc_lbl_d3.gridy = 1;
		page_download.add(lbl_fileDownload, gbc_lbl_d3);
		btn_downloadDownload = new JButton("Download");
		// A MouseListener still receives clicks on a disabled JButton, unlike an ActionListener,
		// so the handler checks isEnabled itself.
		btn_downloadDownload.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				if(!btn_downloadDownload.isEnabled())
					return;
				
				try 
				{
					// When no transfer is running, the click starts a download. Engine receives
					// every widget on the page: the address field, progress bar, status, file and
					// size fields, Back button, this button and the error-check box.
					if(!engine.isWorking())
					{
						engine.download(textEdit_IPdownload, progressBar_download, textEdit_statusDownload, textEdit_fileDownload, textEdit_sizeDownload, btn_backDownload, btn_downloadDownload, checkBox_errorCheckDownload);
					}
					else
					{
						// A click while a transfer is running requests cancellation
						btn_downloadDownload.setEnabled(false);
						textEdit_statusDownload.setText("Cancelling...");
					}
				} catch (Exception e) 
				{
					// Any exception thrown while starting or cancelling is printed to the console
					// and not shown on the page.
					System.out.println(e);
				}
				
			}
		});
		
		textEdit_fileDownload = new JTextField();
		textEdit_fileDownload.setEditable(false);
		GridBagConstraints gbc_textEdit_fileDownload = new GridBagConstraints();
		gbc_textEdit_fileDownload.insets = new Insets(0, 0, 5, 5);
		gbc_textEdit_fileDownload.fill = GridBagConstraints.HORIZONTAL;
		gbc_textEdit_fileDownload.gridx = 1;
		gbc_textEdit_fileDownload.gridy = 1;
		page_download.add(textEdit_fileDownload, gbc_textEdit_fileDownload);
		textEdit_fileDownload.setColumns(10);
		
		textEdit_sizeDownload = new JTextField();
		textEdit_sizeDownload.setEditable(false);
		GridBagConstraints gbc_textEdit_sizeDownload = new GridBagConstraints();
		gbc_textEdit_sizeDownload.insets = new Insets(0, 0, 5, 0);
		gbc_textEdit_sizeDownload.fill = GridBagConstraints.HORIZONTAL;
		gbc_textEdit_sizeDownload.gridx = 2;
		gbc_textEdit_sizeDownload.gridy = 1;
		page_download.add(textEdit_sizeDownload, gbc_textEdit_sizeDownload);
		// One column gives the size field a very small preferred width; its share of extra width
		// comes from the column weight set above.
		textEdit_sizeDownload.setColumns(1);
		
		checkBox_errorCheckDownload = new JCheckBox("Check for errors (Recommended)");
		checkBox_errorCheckDownload.setHorizontalAlignment(SwingConstants.CENTER);
		checkBox_errorCheckDownload.setSelected(true);
		GridBagConstraints gbc_checkBox_errorCheckDownload = new GridBagConstraints();
		gbc_checkBox_errorCheckDownload.gridwidth = 3;
		gbc_checkBox_errorCheckDownload.insets = new Insets(0, 0, 5, 0);
		gbc_checkBox_errorCheckDownload.gridx = 0;
		gbc_checkBox_errorCheckDownload.gridy = 2;
		page_download.add(checkBox_errorCheckDownload, gbc_checkBox_errorCheckDownload);
		GridBagConstraints gbc_btn_downloadDownload = new GridBagConstraints();
		// GridBagLayout gives a row the largest weighty among its components, and the layout's own
		// rowWeights are all zero. So rows 3, 4 and 5 get 0.3, 0.3 and 0.15, and 100 px of extra
		// height splits into 40, 40 and 20 px for the button, progress bar and status field.
		gbc_btn_downloadDownload.weighty = 0.3;
		gbc_btn_downloadDownload.fill = GridBagConstraints.BOTH;
		gbc_btn_downloadDownload.insets = new Insets(0, 0, 5, 0);
		gbc_btn_downloadDownload.gridwidth = 3;
		gbc_btn_downloadDownload.gridx = 0;
		gbc_btn_downloadDownload.gridy = 3;
		page_download.add(btn_downloadDownload, gbc_btn_downloadDownload);
		
		progressBar_download = new JProgressBar();
		progressBar_download.setStringPainted(true);
		GridBagConstraints gbc_progressBar_download = new GridBagConstraints();
		gbc_progressBar_download.weighty = 0.3;
		gbc_progressBar_download.insets = new Insets(0, 0, 5, 0);
		gbc_progressBar_download.fill = GridBagConstraints.BOTH;
		gbc_progressBar_download.gridwidth = 3;
		gbc_progressBar_download.gridx = 0;
		gbc_progressBar_download.gridy = 4;
		page_download.add(progressBar_download, gbc_progressBar_download);
		
		lbl_statusDownload = new JLabel("Status");
		GridBagConstraints gbc_lbl_d4 = new GridBagConstraints();
		gbc_lbl_d4.insets = new Insets(0, 0, 5, 5);
		gbc_lbl_d4.gridx = 0;
		gbc_lbl_d4.gridy = 5;
		page_download.add(lbl_statusDownload, gbc_lbl_d4);
		
		textEdit_statusDownload = new JTextField();
		textEdit_statusDownload.setEditable(false);
		textEdit_statusDownload.setText("Ready...");
		GridBagConstraints gbc_textEdit_statusDownload = new GridBagConstraints();
		gbc_textEdit_statusDownload.gridwidth = 2;
		gbc_textEdit_statusDownload.insets = new Insets(0, 0, 5, 0);
		// This 0.15 weight is the only one in row 5, so the status row grows at half the rate of
		// the button and progress rows.
		gbc_textEdit_statusDownload.weighty = 0.15;
		gbc_textEdit_statusDownload.fill = GridBagConstraints.BOTH;
		gbc_textEdit_statusDownload.gridx = 1;
		gbc_textEdit_statusDownload.gridy = 5;
		page_download.add(textEdit_statusDownload, gbc_textEdit_statusDownload);
		textEdit_statusDownload.setColumns(10);
		
		btn_backDownload = new JButton("Back");
		btn_backDownload.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseClicked(MouseEvent arg0) 
			{
				// Engine is handed this Back button, and this check means the page switches only
				// while the button is enabled. A clicked but disabled Back button leaves the user
				// on the download page.
				if(btn_backDownload.isEnabled())
				{
					cl = (CardLayout)(frmXfilesV.getContentPane().getLayout());
					cl.show(frmXfilesV.getContentPane(), "name_menu");
				}
			}
		});
		GridBagConstraints gbc_btn_backDownload = new GridBagConstraints();
		gbc_btn_backDownload.gridwidth = 3;
		gbc_btn_backDownload.gridx = 0;
		gbc_btn_backDownload.gridy = 6;
		page_download.add(btn_backDownload, gbc_btn_backDownload);
		
		page_upload = new JPanel();
		frmXfilesV.getContentPane().add(page_upload, "name_upload");
		GridBagLayout gbl_page_upload = new GridBagLayout();
		gbl_page_upload.columnWidths = new int[4];
		gbl_page_upload.rowHeights = new int[8];
		gbl_page_upload.columnWeights = new double[]{0.0, 1.0, 1.0, Double.MIN_VALUE};
		gbl_page_upload.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		page_upload.setLayout(gbl_page_upload);
		
		lbl_serverIPUpload = new JLabel("Server IP");
		GridBagConstraints gbc_lbl_u1 = new GridBagConstraints();
		gbc_lbl_u1.anchor = GridBagConstraints.WEST;
		gbc_lbl_u1.insets = new Insets(0, 0, 5, 5);
		gbc_lbl_u1.gridx = 0;
		gbc_lbl_u1.gridy = 0;
		page_upload.add(lbl_serverIPUpload, gbc_lbl_u1);
		
		textField_IPupload = new JTextField();
		// The upload page shows the local address read from the engine and does not let the user
		// edit it.
		textField_IPupload.setEditable(false);
		textField_IPupload.setText(engine.getIP());
		GridBagConstraints gbc_textField_IPupload = new GridBagConstraints();
		gbc_textField_IPupload.gridwidth = 2;
		gbc_textField_IPupload.insets = new Insets(0, 0, 5, 0);
		gbc_textField_IPupload.fill = GridBagConstraints.HORIZONTAL;
		gbc_textField_IPupload.gridx = 1;
		gbc_textField_IPupload.gridy = 0;
		page_upload.add(textField_IPupload, gbc_textField_IPupload);
		textField_IPupload.setColumns(10);
		
		lbl_fileUpload = new JLabel("File");
		GridBagConstraints gbc_lbl_u2 = new GridBagConstraints();
		gbc_lbl_u2.insets = new Insets(0, 0, 5, 5);
		gbc_lbl_u2.anchor = GridBagConstraints.WEST;
		gbc_lbl_u2.gridx = 0;
		gbc_lbl_u2.gridy = 1;
		page_upload.add(lbl_fileUpload, gbc_lbl_u2);
		
		textEdit_fileUpload = new JTextField();
		textEdit_fileUpload.setEditable(false);
		GridBagConstraints gbc_textEdit_fileUpload = new GridBagConstraints();
		gbc_textEdit_fileUpload.insets = new Insets(0, 0, 5, 5);
		gbc_textEdit_fileUpload.fill = GridBagConstraints.HORIZONTAL;
		gbc_textEdit_fileUpload.gridx = 1;
		gbc_textEdit_fileUpload.gridy = 1;
		page_upload.add(textEdit_fileUpload, gbc_textEdit_fileUpload);
		textEdit_fileUpload.setColumns(10);
		
		btn_uploadUpload = new JButton("Choose file");
		btn_uploadUpload.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseClicked(MouseEvent e) {

				if(!btn_uploadUpload.isEnabled())
					return;
				
				// The same button either starts an upload or requests cancellation, depending on
				// whether the engine reports a transfer in progress.
				if(!engine.isWorking())
				{
					
					JFileChooser fc = new JFileChooser();
					// A null parent centers the chooser on the screen instead of over the frame.
					int returnVal = fc.showOpenDialog(null);
					
					// If the dialog is cancelled or fails, no upload starts and the page stays as
					// it was.
					if (returnVal == JFileChooser.APPROVE_OPTION) 
				    { 
				    	File selectedFile = fc.getSelectedFile();
				    	// The full path of the chosen file is put in the status field and then
				    	// passed to the engine as a String.
				    	String file_name = selectedFile.toString();
				    	
				    	textEdit_statusUpload.setText(file_name);
				    	

				    	// Engine receives the upload page's widgets in the same order as download
				    	// gets its own, except that the first argument is the file path, not the
				    	// address field.
				    	engine.upload(file_name, progressBar_upload, textEdit_statusUpload, textEdit_fileUpload, textEdit_sizeUpload, btn_backUpload, btn_uploadUpload, checkBox_errorCheckUpload);
				    }
				   
				}
				else
				{
					// A click while a transfer is running requests cancellation
					btn_uploadUpload.setEnabled(false);
					textEdit_statusUpload.setText("Cancelling...");
				}
			}
		});
		
		textEdit_sizeUpload = new JTextField();
		textEdit_sizeUpload.setEditable(false);
		GridBagConstraints gbc_textEdit_sizeUpload = new GridBagConstraints();
		gbc_textEdit_sizeUpload.insets = new Insets(0, 0, 5, 0);
		gbc_textEdit_sizeUpload.fill = GridBagConstraints.HORIZONTAL;
		gbc_textEdit_sizeUpload.gridx = 2;
		gbc_textEdit_sizeUpload.gridy = 1;
		page_upload.add(textEdit_sizeUpload, gbc_textEdit_sizeUpload);
		textEdit_sizeUpload.setColumns(1);
		
		checkBox_errorCheckUpload = new JCheckBox("Check for errors (Recommended)");
		checkBox_errorCheckUpload.setSelected(true);
		checkBox_errorCheckUpload.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gbc_checkBox_errorCheckUpload = new GridBagConstraints();
		gbc_checkBox_errorCheckUpload.gridwidth = 3;
		gbc_checkBox_errorCheckUpload.insets = new Insets(0, 0, 5, 0);
		gbc_checkBox_errorCheckUpload.gridx = 0;
		gbc_checkBox_errorCheckUpload.gridy = 2;
		page_upload.add(checkBox_errorCheckUpload, gbc_checkBox_errorCheckUpload);
		GridBagConstraints gbc_btn_uploadUpload = new GridBagConstraints();
		gbc_btn_uploadUpload.weighty = 0.3;
		gbc_btn_uploadUpload.fill = GridBagConstraints.BOTH;
		gbc_btn_uploadUpload.gridwidth = 3;
		gbc_btn_uploadUpload.insets = new Insets(0, 0, 5, 0);
		gbc_btn_uploadUpload.gridx = 0;
		gbc_btn_uploadUpload.gridy = 3;
		page_upload.add(btn_uploadUpload, gbc_btn_uploadUpload);
		
		progressBar_upload = new JProgressBar();
		progressBar_upload.setStringPainted(true);
		progressBar_upload.setToolTipText("");
		// A black foreground sets the bar's fill colour for uploads; the download bar keeps the
		// look-and-feel colour.
		progressBar_upload.setForeground(Color.BLACK);
		GridBagConstraints gbc_progressBar_upload = new GridBagConstraints();
		gbc_progressBar_upload.weighty = 0.3;
		gbc_progressBar_upload.insets = new Insets(0, 0, 5, 0);
		gbc_progressBar_upload.fill = GridBagConstraints.BOTH;
		gbc_progressBar_upload.gridwidth = 3;
		gbc_progressBar_upload.gridx = 0;
		gbc_progressBar_upload.gridy = 4;
		page_upload.add(progressBar_upload, gbc_progressBar_upload);
		
		lbl_statusUpload = new JLabel("Status");
		GridBagConstraints gbc_lbl_u4 = new GridBagConstraints();
		// Both the label and the field in row 5 carry weighty 0.15, so the row weight stays 0.15,
		// matching the download page.
		gbc_lbl_u4.weighty = 0.15;
		gbc_lbl_u4.fill = GridBagConstraints.VERTICAL;
		gbc_lbl_u4.insets = new Insets(0, 0, 5, 5);
		gbc_lbl_u4.gridx = 0;
		gbc_lbl_u4.gridy = 5;
		page_upload.add(lbl_statusUpload, gbc_lbl_u4);
		
		textEdit_statusUpload = new JTextField();
		textEdit_statusUpload.setEditable(false);
		textEdit_statusUpload.setText("Ready...");
		GridBagConstraints gbc_textEdit_statusUpload = new GridBagConstraints();
		gbc_textEdit_statusUpload.gridwidth = 2;
		gbc_textEdit_statusUpload.insets = new Insets(0, 0, 5, 0);
		gbc_textEdit_statusUpload.weighty = 0.15;
		gbc_textEdit_statusUpload.fill = GridBagConstraints.BOTH;
		gbc_textEdit_statusUpload.gridx = 1;
		gbc_textEdit_statusUpload.gridy = 5;
		page_upload.add(textEdit_statusUpload, gbc_textEdit_statusUpload);
		
		btn_backUpload = new JButton("Back");
		btn_backUpload.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent arg0) {
				// The upload page's Back button gets the same enabled check as the download page,
				// since engine also receives this button.
				if(btn_backUpload.isEnabled())
				{
					cl = (CardLayout)(frmXfilesV.getContentPane().getLayout());
					cl.show(frmXfilesV.getContentPane(), "name_menu");
				}
			}
		});
		GridBagConstraints gbc_btn_backUpload = new GridBagConstraints();
		gbc_btn_backUpload.gridwidth = 3;
		gbc_btn_backUpload.gridx = 0;
		gbc_btn_backUpload.gridy = 6;
		page_upload.add(btn_backUpload, gbc_btn_backUpload);
		
		page_about = new JPanel();
		frmXfilesV.getContentPane().add(page_about, "name_settings");
		GridBagLayout gbl_page_about = new GridBagLayout();
		// Column 0 has a minimum width of 164 px and takes all extra width (weight 1.0). Column 1
		// only fits the value labels beside the Developer and Support captions.
		gbl_page_about.columnWidths = new int[]{164, 0, 0};
		gbl_page_about.rowHeights = new int[11];
		gbl_page_about.columnWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
		// Row 1 is the only row with weight, so all extra height goes to the scroll pane that
		// starts there; the labels and Back button below stay at their preferred height.
		gbl_page_about.rowWeights = new double[]{0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		page_about.setLayout(gbl_page_about);
		
		lblHowToUse = new JLabel("How to use:");
		lblHowToUse.setFont(new Font("Verdana", Font.PLAIN, 18));
		GridBagConstraints gbc_lblHowToUse = new GridBagConstraints();
		gbc_lblHowToUse.gridwidth = 2;
		gbc_lblHowToUse.insets = new Insets(0, 0, 5, 0);
		gbc_lblHowToUse.gridx = 0;
		gbc_lblHowToUse.gridy = 0;
		page_about.add(lblHowToUse, gbc_lblHowToUse);
		
		scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.gridwidth = 2;
		// The scroll pane spans rows 1 to 5, so the About heading goes in row 6, directly below
		// it.
		gbc_scrollPane.gridheight = 5;
		gbc_scrollPane.insets = new Insets(0, 0, 5, 5);
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 1;
		page_about.add(scrollPane, gbc_scrollPane);
		
		txtrHowTo = new JTextArea();
		txtrHowTo.setWrapStyleWord(true);
		txtrHowTo.setText(
				  "## How to download ##\r\n\r\nTo download, simply press the \"download\" button in the main menu.\r\n"
				+ "Then insert the IP address of the computer you want to download from (see upload for details)\r\n"
				+ "Then press download :)\r\n\r\n"
				+ "## How to upload ##\r\n\r\nPress the upload button in the main menu, then \"choose file\".\r\n"
				+ "In the top, you can see your IP-address(es). If you see more than 1 IP address, it could be because you both have wireless lan, and ethernet connected. "
				+ "Simply give your friend one of the ips (192.168.1.xxx is usually the LAN IP)\r\n\r\n"
				+ "## Check for errors ##\r\n\r\nThis option is for skipping checksums. This means, that no errorchecking will be made, and you wont be informed if the transfer corrupted the file.\r\n"
				+ "Disabling this option is only recommended if you transfer huge files (otherwise preparing the transfer, and checking for errors, will take a looooong time)\r\n\r\n"
				+ "## How to get FAST speed ##\r\n\r\nConnect an ethernet cable directly between your computers, and use the new IP address that will appear under \"upload\" for connecting. "
				+ "With my 2 computers, i managed to transfer a 10gb file in 5 minutes using a cable. \r\n\r\n"
				+ "## What about x/y/z?? ##\r\n\r\nIf you have any questions, you are more than welcome to email me :)");
		// Word wrapping with line wrap on lets the help text fill the pane width, so only a
		// vertical scroll bar is needed.
		txtrHowTo.setLineWrap(true);
		txtrHowTo.setEditable(false);
		scrollPane.setViewportView(txtrHowTo);
		// Setting the text leaves the caret at the end of the document, and the scroll pane
		// follows it there. Moving it back to 0 makes the help open at its first line.
		txtrHowTo.setCaretPosition(0);
		
		lblAbout = new JLabel("About:");
		lblAbout.setFont(new Font("Verdana", Font.PLAIN, 18));
		GridBagConstraints gbc_lblAbout = new GridBagConstraints();
		gbc_lblAbout.gridwidth = 2;
		gbc_lblAbout.insets = new Insets(0, 0, 5, 0);
		gbc_lblAbout.gridx = 0;
		gbc_lblAbout.gridy = 6;
		page_about.add(lblAbout, gbc_lblAbout);
		
		lblDeveloper = new JLabel("Developer:");
		GridBagConstraints gbc_lblDeveloper = new GridBagConstraints();
		gbc_lblDeveloper.anchor = GridBagConstraints.WEST;
		gbc_lblDeveloper.insets = new Insets(0, 0, 5, 5);
		gbc_lblDeveloper.gridx = 0;
		gbc_lblDeveloper.gridy = 7;
		page_about.add(lblDeveloper, gbc_lblDeveloper);
		
		lblDeveloperName = new JLabel("Alex Sample");
		GridBagConstraints gbc_lblDeveloperName = new GridBagConstraints();
		gbc_lblDeveloperName.anchor = GridBagConstraints.WEST;
		gbc_lblDeveloperName.insets = new Insets(0, 0, 5, 0);
		gbc_lblDeveloperName.gridx = 1;
		gbc_lblDeveloperName.gridy = 7;
		page_about.add(lblDeveloperName, gbc_lblDeveloperName);
		
		lblSupport = new JLabel("Support:");
		GridBagConstraints gbc_lblSupport = new GridBagConstraints();
		gbc_lblSupport.anchor = GridBagConstraints.WEST;
		gbc_lblSupport.insets = new Insets(0, 0, 5, 5);
		gbc_lblSupport.gridx = 0;
		gbc_lblSupport.gridy = 8;
		page_about.add(lblSupport, gbc_lblSupport);
		
		lblSupportEmail = new JLabel("support@transfer.example");
		GridBagConstraints gbc_lblSupportEmail = new GridBagConstraints();
		gbc_lblSupportEmail.anchor = GridBagConstraints.WEST;
		gbc_lblSupportEmail.insets = new Insets(0, 0, 5, 0);
		gbc_lblSupportEmail.gridx = 1;
		gbc_lblSupportEmail.gridy = 8;
		page_about.add(lblSupportEmail, gbc_lblSupportEmail);
		
		btn_backAbout = new JButton("Back");
		btn_backAbout.addMouseListener(new MouseAdapter() 
		{
			@Override
			public void mouseClicked(MouseEvent arg0) {
				
					// This Back button is never handed to the engine, so it switches to the menu
					// without checking whether it is enabled.
					cl = (CardLayout)(frmXfilesV.getContentPane().getLayout());
					cl.show(frmXfilesV.getContentPane(), "name_menu");
			}
		});
		GridBagConstraints gbc_btn_backAbout = new GridBagConstraints();
		gbc_btn_backAbout.gridwidth = 2;
		gbc_btn_backAbout.gridx = 0;
		gbc_btn_backAbout.gridy = 9;
		page_about.add(btn_backAbout, gbc_btn_backAbout);
	}
}
