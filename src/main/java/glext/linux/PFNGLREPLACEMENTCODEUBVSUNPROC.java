/*
 * Connects Java to native functions whose single argument is a pointer and whose result is void.
 * invoke calls such a function at a given address with code, and allocate turns a Java Function
 * into a callable native address, with DESC shared by both.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLREPLACEMENTCODEUBVSUNPROC{
    PFNGLREPLACEMENTCODEUBVSUNPROC(){}
    /**
     * One C pointer argument, exposed to Java as a MemorySegment.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_POINTER);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			MemorySegment code );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLREPLACEMENTCODEUBVSUNPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub lives in arena; after that arena closes, the address must not reach native code.
     */
    public static MemorySegment allocate(PFNGLREPLACEMENTCODEUBVSUNPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * code is passed as an address only, so the memory behind it must outlive the native call.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 MemorySegment code ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 code );
        } catch (Throwable ex) {
            // Errors from the downcall are rethrown as an AssertionError, with the original
            // Throwable kept as its cause.
            throw new AssertionError("should not reach here", ex);
        }
    }




}
