/*
 * Connects Java to native functions that take a single pointer argument and return nothing. invoke
 * calls a function at a known address with equation, and allocate creates a native address that
 * dispatches into a Java Function, with DESC defining both.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLREFERENCEPLANESGIXPROC{
    PFNGLREFERENCEPLANESGIXPROC(){}
    /**
     * The single C pointer argument is carried as a MemorySegment in both directions.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_POINTER);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			MemorySegment equation );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLREFERENCEPLANESGIXPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub is freed with arena; native code must not call the returned address after the arena
     * closes.
     */
    public static MemorySegment allocate(PFNGLREFERENCEPLANESGIXPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * equation is passed through as a raw address, so the memory it refers to must stay live
         * for the duration of the native call.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 MemorySegment equation ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 equation );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
