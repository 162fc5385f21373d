/*
 * Connects Java to native functions taking a C int and a C char with no result. invoke passes
 * samples and fixedsamplelocations to a function at a given address, and allocate builds a
 * native-callable address from a Java Function, both using DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRASTERSAMPLESEXTPROC{
    PFNGLRASTERSAMPLESEXTPROC(){}
    /**
     * C_CHAR maps to Java byte, so the second argument crosses the boundary as one byte, for
     * example (byte) 1 rather than a boolean.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_INT,
		 glext_h.C_CHAR);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			int samples,
			byte fixedsamplelocations );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRASTERSAMPLESEXTPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub's lifetime is tied to arena; closing it invalidates the address that native code
     * may still hold.
     */
    public static MemorySegment allocate(PFNGLRASTERSAMPLESEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * Argument types must be exactly MemorySegment, int, byte for invokeExact; passing an int
         * where byte is expected will not compile here.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 int samples,
		 byte fixedsamplelocations ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 samples,
						 fixedsamplelocations );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
