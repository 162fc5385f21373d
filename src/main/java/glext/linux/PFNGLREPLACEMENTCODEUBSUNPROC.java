/*
 * Connects Java to native functions that take one C char and return nothing. invoke calls the
 * function at an address with code, and allocate exposes a Java Function as a native address, both
 * through DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class  PFNGLREPLACEMENTCODEUBSUNPROC{
    PFNGLREPLACEMENTCODEUBSUNPROC(){}
    /**
     * C_CHAR maps to Java byte, so values above 127 must be passed as negative bytes, for example
     * (byte) 200, which is -56.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(  glext_h.C_CHAR);
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    public interface Function{
        void apply(
			byte code );
    }
    private static final MethodHandle UP_MH =
            glext_h.upcallHandle(
                    PFNGLREPLACEMENTCODEUBSUNPROC.Function.class,
                    "apply",
                    DESC);

    /**
     * The stub's address is owned by arena and becomes invalid once arena is closed.
     */
    public static MemorySegment allocate(PFNGLREPLACEMENTCODEUBSUNPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

        /**
         * invokeExact needs the argument to be statically a byte, which the parameter type
         * ensures; an int argument would not match.
         */
        public static void invoke(
		 MemorySegment funcPtr,
		 byte code ) {
        try {
                    DOWN_MH.invokeExact(
						 funcPtr,
						 code );
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }




}
