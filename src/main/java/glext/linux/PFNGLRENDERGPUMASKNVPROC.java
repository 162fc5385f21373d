/*
 * Connects Java to native functions taking one C int and returning nothing. invoke calls a
 * function at a given address with mask, and allocate builds a native address that forwards to a
 * Java Function, both under DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLRENDERGPUMASKNVPROC{
    PFNGLRENDERGPUMASKNVPROC(){}
    /**
     * The single C int is a 32-bit value, so a mask with the high bit set, such as 0x80000000, is
     * a negative Java int but passes bit-for-bit.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_INT);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			int mask );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLRENDERGPUMASKNVPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The returned address is valid only while arena is open, because arena owns the stub.
     */
    public static MemorySegment allocate(PFNGLRENDERGPUMASKNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * The shape of the function at funcPtr is not verified; it must match DESC.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 int mask ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 mask );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
