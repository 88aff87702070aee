-- Stand-in: a handful of rows of the ENI format catalogue for the ENI_FORMATOS table of the H2
-- database that stands in for Oracle. MERGE lets every connection's INIT run it again.
MERGE INTO ENI_FORMATOS (NOMCOMUN, EXTENSION, TIPOMIME, DES) KEY (NOMCOMUN) VALUES
('PDF', 'pdf', 'application/pdf', 'Portable Document Format (ISO 32000-1)'),
('PDF/A', 'pdf', 'application/pdf', 'PDF para el archivo a largo plazo (ISO 19005)'),
('XML', 'xml', 'application/xml', 'Extensible Markup Language 1.0'),
('JPEG', 'jpg', 'image/jpeg', 'Joint Photographic Experts Group (ISO/IEC 10918)'),
('PNG', 'png', 'image/png', 'Portable Network Graphics (ISO/IEC 15948)'),
('TIFF', 'tif', 'image/tiff', 'Tagged Image File Format'),
('TXT', 'txt', 'text/plain', 'Texto plano'),
('ISO/IEC 26300:2006 OASIS 1.2', 'odt', 'application/vnd.oasis.opendocument.text', 'Open Document Format for Office Applications'),
('Strict Open XML', 'docx', 'application/vnd.openxmlformats-officedocument.wordprocessingml.document', 'Office Open XML Strict (ISO/IEC 29500)');
