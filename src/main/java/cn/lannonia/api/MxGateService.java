/*
 * Holds the protobuf file descriptor for the api messages, plus one descriptor and one field
 * accessor table per message type, for reflective field access. A static initializer parses the
 * serialized descriptor once, when the class loads. It then looks up each top-level message by its
 * index and each nested message by its index within its parent. Each accessor table is built from
 * a list of field names. getDescriptor hands out the parsed result, and the registerAllExtensions
 * overloads register nothing.
 */
package cn.lannonia.api;

public final class MxGateService {
  /**
   * The private constructor blocks instances, because every member is static.
   */
  private MxGateService() {}

  /**
   * The empty body registers no extensions, so any registry, including null, passes through
   * untouched.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the Lite overload; without it, overload resolution would choose this same
    // method and it would recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * These package-private descriptors and tables are assigned exactly once, in the static block
   * below, so other classes in this package can read them after the class has loaded.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_GetJobMetadata_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_GetJobMetadata_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_GetJobMetadata_Request_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_GetJobMetadata_Request_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_GetJobMetadata_Response_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_GetJobMetadata_Response_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_JobMetadata_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_JobMetadata_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_ColumnMeta_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_ColumnMeta_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_SendData_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_SendData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_SendData_Request_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_SendData_Request_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_SendData_Response_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_SendData_Response_fieldAccessorTable;
  /**
   * This is a nested entry type under SendData.Response, and its accessor table lists only Key and
   * Value.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_api_SendData_Response_ErrorLinesEntry_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_api_SendData_Response_ErrorLinesEntry_fieldAccessorTable;

  /**
   * The descriptor is set by the static initializer, which the JVM runs before any caller outside
   * the class can reach this method.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The field is not final, but only the static block assigns it, and before anything else reads
   * it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The literal chunks are joined and read as the serialized descriptor bytes; splitting them
    // keeps each literal within Java's constant size limits.
    String[] descriptorData = {
      "\n\024mxgate_service.proto\022\003api\"\205\001\n\016GetJobMet" + "adata\032(\n\007Request\022\016\n\006schema\030\001 \001(\t\022\r\n\005tabl" +
      "e\030\002 \001(\t\032I\n\010Response\022\014\n\004code\030\001 \001(\005\022\013\n\003msg" + "\030\002 \001(\t\022\"\n\010metadata\030\003 \001(\0132\020.api.JobMetada" +
      "ta\"\306\001\n\013JobMetadata\022\016\n\006schema\030\001 \001(\t\022\r\n\005ta" + "ble\030\002 \001(\t\022\022\n\nprojection\030\003 \001(\t\022\031\n\021insert_" +
      "projection\030\004 \001(\t\022\031\n\021select_projection\030\005" + " \001(\t\022\031\n\021unique_key_clause\030\006 \001(\t\022\021\n\tdeli" +
      "miter\030\007 \001(\t\022 \n\007columns\030\010 \003(\0132\017.api.Colum" + "nMeta\"\316\001\n\nColumnMeta\022\014\n\004type\030\001 \001(\t\022\014\n\004na" +
      "me\030\002 \001(\t\022\013\n\003num\030\003 \001(\005\022\023\n\013is_not_null\030\004 \001" + "(\010\022\026\n\016is_set_default\030\005 \001(\010\022\017\n\007default\030\006 " +
      "\001(\t\022\021\n\tis_serial\030\007 \001(\010\022\023\n\013is_excluded\030\010 " + "\001(\010\022\025\n\ris_upsert_key\030\t \001(\010\022\032\n\022is_dedupl" +
      "icate_key\030\n \001(\010\"\357\001\n\010SendData\0326\n\007Request\022" + "\016\n\006schema\030\001 \001(\t\022\r\n\005table\030\002 \001(\t\022\014\n\004data\030\003 " +
      "\001(\t\032\252\001\n\010Response\022\014\n\004code\030\001 \001(\005\022\013\n\003msg\030\002 " + "\001(\t\022\023\n\013tuple_count\030\003 \001(\003\022;\n\013error_lines\030" +
      "\004 \003(\0132&.api.SendData.Response.ErrorLinesE" + "ntry\0321\n\017ErrorLinesEntry\022\013\n\003key\030\001 \001(\003\022\r\n\005" +
      "value\030\002 \001(\t:\0028\0012\220\001\n\006MXGate\022K\n\016GetJobMeta" + "data\022\033.api.GetJobMetadata.Request\032\034.api." +
      "GetJobMetadata.Response\0229\n\010SendData\022\025.api" + ".SendData.Request\032\026.api.SendData.Response" +
      "B'\n\016cn.ymatrix.apiB\rMxGateServiceP\001\242\002\003MX" + "Sb\006proto3"
    };
    // The empty dependency array means this descriptor imports no other files; a parse failure
    // here makes class initialization fail.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // This call to getDescriptor relies on the assignment just above; moving it earlier would
    // return null and throw during initialization.
    internal_static_api_GetJobMetadata_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The empty name list gives GetJobMetadata no fields of its own; it only groups the Request
    // and Response nested types found below.
    internal_static_api_GetJobMetadata_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_GetJobMetadata_descriptor,
        new String[] { });
    // Nested indexes follow declaration order inside the parent, so 0 is Request and 1 is
    // Response; reordering them would pair the wrong field names with each descriptor.
    internal_static_api_GetJobMetadata_Request_descriptor =
      internal_static_api_GetJobMetadata_descriptor.getNestedTypes().get(0);
    // The camel-case names are matched to the descriptor's fields by position and are used to find
    // the getX and setX style accessors, so "Schema" drives getSchema.
    internal_static_api_GetJobMetadata_Request_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_GetJobMetadata_Request_descriptor,
        new String[] { "Schema", "Table", });
    internal_static_api_GetJobMetadata_Response_descriptor =
      internal_static_api_GetJobMetadata_descriptor.getNestedTypes().get(1);
    internal_static_api_GetJobMetadata_Response_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_GetJobMetadata_Response_descriptor,
        new String[] { "Code", "Msg", "Metadata", });
    // Top-level indexes follow declaration order as well: 0 is GetJobMetadata, 1 is JobMetadata, 2
    // is ColumnMeta and 3 is SendData.
    internal_static_api_JobMetadata_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The eight names must line up one for one with JobMetadata's fields, including the repeated
    // Columns entry at the end.
    internal_static_api_JobMetadata_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_JobMetadata_descriptor,
        new String[] { "Schema", "Table", "Projection", "InsertProjection", "SelectProjection", "UniqueKeyClause", "Delimiter", "Columns", });
    internal_static_api_ColumnMeta_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // The ten names cover ColumnMeta's flags and values in declared order; adding a field without
    // a matching name here would break accessor lookup.
    internal_static_api_ColumnMeta_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_ColumnMeta_descriptor,
        new String[] { "Type", "Name", "Num", "IsNotNull", "IsSetDefault", "Default", "IsSerial", "IsExcluded", "IsUpsertKey", "IsDeduplicateKey", });
    internal_static_api_SendData_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Like GetJobMetadata, SendData has no fields of its own and only groups its Request and
    // Response types.
    internal_static_api_SendData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_SendData_descriptor,
        new String[] { });
    internal_static_api_SendData_Request_descriptor =
      internal_static_api_SendData_descriptor.getNestedTypes().get(0);
    internal_static_api_SendData_Request_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_SendData_Request_descriptor,
        new String[] { "Schema", "Table", "Data", });
    internal_static_api_SendData_Response_descriptor =
      internal_static_api_SendData_descriptor.getNestedTypes().get(1);
    // ErrorLines is resolved through the ErrorLinesEntry type set up next.
    internal_static_api_SendData_Response_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_SendData_Response_descriptor,
        new String[] { "Code", "Msg", "TupleCount", "ErrorLines", });
    // ErrorLinesEntry is looked up under Response, not under SendData, because that is where it is
    // nested.
    internal_static_api_SendData_Response_ErrorLinesEntry_descriptor =
      internal_static_api_SendData_Response_descriptor.getNestedTypes().get(0);
    internal_static_api_SendData_Response_ErrorLinesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_api_SendData_Response_ErrorLinesEntry_descriptor,
        new String[] { "Key", "Value", });
  }
}
