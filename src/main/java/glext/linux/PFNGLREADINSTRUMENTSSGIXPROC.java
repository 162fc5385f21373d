/*
 * Connects Java to native functions that take one C int and return nothing. invoke calls the
 * function at a given address with marker, and allocate builds a native address that calls a Java
 * Function, both driven by DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLREADINSTRUMENTSSGIXPROC{
    PFNGLREADINSTRUMENTSSGIXPROC(){}
    /**
     * Exactly one C int argument and a void result, matched by apply(int) and invoke(funcPtr,
     * int).
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_INT);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			int marker );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLREADINSTRUMENTSSGIXPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * fi is bound as the receiver of UP_MH, so each native call runs fi.apply; the stub remains
     * valid only while arena is open.
     */
    public static MemorySegment allocate(PFNGLREADINSTRUMENTSSGIXPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * The native function at funcPtr is assumed to have this signature; the Linker cannot
         * check that from the address alone.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 int marker ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 marker );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
